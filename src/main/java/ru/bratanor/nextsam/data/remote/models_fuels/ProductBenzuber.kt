/*
 * One fuel of a column: id, name and price as a Double.
 */
package ru.bratanor.nextsam.data.remote.models_fuels

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductBenzuber(
    val productId: String,
    val productName: String,
    val productPrice: Double
)
