package ru.bratanor.nextsam.data.remote.models

import com.squareup.moshi.JsonClass

/**
 * data is the id of the new chat.
 */
@JsonClass(generateAdapter = true)
data class ChatCreateResponse(
    val success: Boolean,
    val message: String,
    val data: String?,
    var code: Int = 200
)
