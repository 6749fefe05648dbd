/*
 * An account's name and its balance, both kept as strings.
 */
package ru.bratanor.nextsam.data.remote.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReplenishBalanceAccount(
    val name: String,
    val balance: String
)
