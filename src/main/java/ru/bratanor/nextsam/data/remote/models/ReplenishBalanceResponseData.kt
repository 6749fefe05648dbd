package ru.bratanor.nextsam.data.remote.models

import com.squareup.moshi.JsonClass

/**
 * formUrl is the payment form to open, empty when the payment is already done; message is then
 * the text for the user.
 */
@JsonClass(generateAdapter = true)
data class ReplenishBalanceResponseData(
    val formUrl: String,
    val message: String
)
