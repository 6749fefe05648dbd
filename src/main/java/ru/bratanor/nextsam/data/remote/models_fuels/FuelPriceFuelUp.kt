package ru.bratanor.nextsam.data.remote.models_fuels

import com.squareup.moshi.JsonClass

/**
 * id is the fuel's productId; price is null when the station does not sell it now.
 */
@JsonClass(generateAdapter = true)
data class FuelPriceFuelUp(
    val id: String,
    val price: String?
)
