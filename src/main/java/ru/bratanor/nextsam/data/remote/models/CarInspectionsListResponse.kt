package ru.bratanor.nextsam.data.remote.models

import com.squareup.moshi.JsonClass

/**
 * code is the HTTP status, set by the repository.
 */
@JsonClass(generateAdapter = true)
data class CarInspectionsListResponse(
    val success: Boolean,
    val message: String,
    val data: CarInspectionsListData?,
    var code: Int = 200
)
