package ru.bratanor.nextsam.data.remote.models_fuels

import com.squareup.moshi.JsonClass

/**
 * A pump column of a station and the fuels it dispenses.
 */
@JsonClass(generateAdapter = true)
data class ColumnInfoBenzuber(
    val columnId: Int,
    val columnNumber: Int,
    val columnLocked: Boolean,
    val postpay: Boolean,
    val products: List<ProductBenzuber>
)
