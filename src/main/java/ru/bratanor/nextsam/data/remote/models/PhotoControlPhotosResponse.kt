/*
 * Photo control answer: success flag, message, the photos, and the status code.
 */
package ru.bratanor.nextsam.data.remote.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhotoControlPhotosResponse(
    val success: Boolean,
    val message: String,
    val data: List<PhotoControlPhotoItem>?,
    var code: Int = 200
)
