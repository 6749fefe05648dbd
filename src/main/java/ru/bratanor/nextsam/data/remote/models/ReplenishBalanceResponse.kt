package ru.bratanor.nextsam.data.remote.models

import com.squareup.moshi.JsonClass

/**
 * type echoes the method of the request ("card" or "sbp").
 */
@JsonClass(generateAdapter = true)
data class ReplenishBalanceResponse(
    val success: Boolean,
    val message: String,
    val type: String?,
    val data: ReplenishBalanceResponseData?,
    var code: Int = 200
)
