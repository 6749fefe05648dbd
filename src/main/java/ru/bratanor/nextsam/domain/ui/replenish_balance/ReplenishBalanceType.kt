package ru.bratanor.nextsam.domain.ui.replenish_balance

/**
 * The top-up method; value is what the server sends and expects as the type.
 */
enum class ReplenishBalanceType(val value: String) {
    SBP("sbp"),
    CARD("card")
}
