package ru.bratanor.nextsam.data.remote.models

import com.squareup.moshi.JsonClass

/**
 * data holds the chat topics the park offers.
 */
@JsonClass(generateAdapter = true)
data class ParkChatTitlesResponse(
    val success: Boolean,
    val message: String,
    val data: List<String>?,
    var code: Int = 200
)
