package ru.bratanor.nextsam.domain.models

/**
 * action and name may hold HTML links.
 */
data class ParkContact(
    val contactType: ParkContactType,
    val value: String,
    val action: String,
    val name: String?,
    val order: Int?
)
