package ru.bratanor.nextsam.domain.models

/**
 * An account row. balance is plain text and goes into the subtitle string unchanged.
 */
data class ReplenishBalanceAccountsListItem(
    val id: String,
    val name: String,
    val balance: String
)
