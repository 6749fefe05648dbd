/*
 * Wraps the replenish info data; code stays 200 until the repository sets it.
 */
package ru.bratanor.nextsam.data.remote.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReplenishBalanceInfoResponse(
    val success: Boolean,
    val message: String,
    val data: ReplenishBalanceInfoData?,
    var code: Int = 200
)
