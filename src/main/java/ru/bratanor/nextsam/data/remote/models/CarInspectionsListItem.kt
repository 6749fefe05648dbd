package ru.bratanor.nextsam.data.remote.models

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * car is the car as the row shows it, date is "dd.MM.yyyy", status is the text of status_id
 * ("0" new, "1" passed, "2" awaiting a check).
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class CarInspectionsListItem(
    val checkup_id: String?,
    val car_id: String?,
    val status_id: String?,
    val car: String?,
    val date: String?,
    val status: String?
) : Parcelable
