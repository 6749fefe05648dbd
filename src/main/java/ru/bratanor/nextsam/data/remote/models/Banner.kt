package ru.bratanor.nextsam.data.remote.models

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * is_gif tells whether banner_url points to a GIF; views_counter_url is asked once per showing.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Banner(
    val banner_id: String,
    val banner_url: String,
    val destination_url: String,
    val views_counter_url: String,
    val is_gif: Boolean
) : Parcelable
