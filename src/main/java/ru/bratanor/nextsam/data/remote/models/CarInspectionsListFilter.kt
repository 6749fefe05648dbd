package ru.bratanor.nextsam.data.remote.models

import com.squareup.moshi.JsonClass

/**
 * Dates are "dd.MM.yyyy"; "FALSE" in any field means no restriction.
 */
@JsonClass(generateAdapter = true)
data class CarInspectionsListFilter(
    val date_start: String,
    val date_end: String,
    val status: String
)
