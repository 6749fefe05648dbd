package ru.bratanor.nextsam.data.remote.models_fuels

/**
 * The first price entry of that fuel, or null when the list has none.
 */
fun findFuelById(prices: List<FuelPriceFuelUp>, id: String): FuelPriceFuelUp? =
    prices.firstOrNull { it.id == id }
