package ru.bratanor.nextsam.data.remote.models

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * uploaded tells whether the server already holds this photo.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class PhotoControlPhotoItem(
    val id: String,
    val title: String,
    val uploaded: Boolean?
) : Parcelable
