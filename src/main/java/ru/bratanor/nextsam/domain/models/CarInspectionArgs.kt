package ru.bratanor.nextsam.domain.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * isNew with null checkupId and carId opens the form for a new inspection.
 */
@Parcelize
data class CarInspectionArgs(
    val parkId: String,
    val userId: String,
    val isNew: Boolean,
    val checkupId: String?,
    val carId: String?
) : Parcelable
