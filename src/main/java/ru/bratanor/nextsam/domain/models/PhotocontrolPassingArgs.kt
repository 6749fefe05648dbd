package ru.bratanor.nextsam.domain.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelable park, user and photo control IDs for a navigation Bundle.
 */
@Parcelize
data class PhotocontrolPassingArgs(
    val parkId: String,
    val userId: String,
    val photoControlId: String
) : Parcelable
