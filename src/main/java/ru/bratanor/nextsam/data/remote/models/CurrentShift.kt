/*
 * Carries a shift record that Moshi decodes via a generated adapter and Android can pass as a
 * Parcelable.
 */
package ru.bratanor.nextsam.data.remote.models

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class CurrentShift(
    val shift_id: String,
    val car: String,
    val start: String,
    val duration: String?,
    val paused: Int? = 0,
    val photo_control_id: String? = null
) : Parcelable
