package ru.bratanor.nextsam.domain.models

/**
 * price is a var: a price update is written into the fuels already shown.
 */
data class FuelInfoDomain(
    val id: String,
    val name: String,
    var price: String?
)
