package ru.bratanor.nextsam.domain.models

/**
 * The kinds of park contact. EMAIL is its only value.
 */
enum class ParkContactType {
    EMAIL
}
