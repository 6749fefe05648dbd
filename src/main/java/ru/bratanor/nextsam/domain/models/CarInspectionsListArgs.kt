/*
 * Parcelable park and user IDs, stored under carInspectionsListArgs by
 * CarInspectionsListFragmentArgs.
 */
package ru.bratanor.nextsam.domain.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CarInspectionsListArgs(
    val parkId: String,
    val userId: String
) : Parcelable
