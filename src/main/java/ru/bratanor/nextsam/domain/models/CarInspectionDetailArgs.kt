/*
 * Carries the park, the user and the chosen inspection item to the detail screen. @Parcelize
 * requires that item to be Parcelable too.
 */
package ru.bratanor.nextsam.domain.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.bratanor.nextsam.data.remote.models.CarInspectionsListItem

@Parcelize
data class CarInspectionDetailArgs(
    val parkId: String,
    val userId: String,
    val item: CarInspectionsListItem
) : Parcelable
