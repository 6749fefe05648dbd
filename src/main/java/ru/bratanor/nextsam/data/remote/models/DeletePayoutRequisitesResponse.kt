/*
 * Decoded reply to a requisite deletion; code falls back to 200 when absent.
 */
package ru.bratanor.nextsam.data.remote.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeletePayoutRequisitesResponse(
    var success: Boolean,
    var message: String,
    val timestamp: Long,
    var code: Int = 200
)
