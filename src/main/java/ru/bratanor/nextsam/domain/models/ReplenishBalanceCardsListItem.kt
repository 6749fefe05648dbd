package ru.bratanor.nextsam.domain.models

/**
 * A card row. The adapter shows name and matches cards by id.
 */
data class ReplenishBalanceCardsListItem(
    val id: String,
    val name: String
)
