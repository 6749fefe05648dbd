/*
 * Builds the request body for deleting a payout requisite: app id, version and store default to
 * fixed values, lang is read from getAppLanguage() when the object is built, and callers supply
 * tokens, ids and timestamp.
 */
package ru.bratanor.nextsam.data.remote.models

import com.squareup.moshi.JsonClass

import ru.bratanor.nextsam.utils.getAppLanguage

@JsonClass(generateAdapter = true)
data class DeletePayoutRequisitesBody(
    val auth_token: String,
    val cabinet_id: String,
    val user_id: String,
    val requisite_id: String,
    val app_id: String = "nextsam",
    val version: String = "2.2.76",
    val store: String = "play_market",
    val lang: String = getAppLanguage(),
    val timestamp: Long
) : StringBody {
    /**
     * Includes only the auth token, app id, version, store and timestamp, leaving out the ids and
     * language.
     */
    override fun toStringBody(): String =
        "auth_token=$auth_token, " +
                "app_id=$app_id, " +
                "version=$version, " +
                "store=$store, " +
                "timestamp=$timestamp"

    /**
     * Writes every field as hand-built JSON, with the timestamp unquoted as a number.
     */
    override fun toString(): String =
        "{" +
                "\"auth_token\":\"$auth_token\", " +
                "\"cabinet_id\":\"$cabinet_id\", " +
                "\"user_id\":\"$user_id\", " +
                "\"requisite_id\":\"$requisite_id\", " +
                "\"app_id\":\"$app_id\", " +
                "\"version\":\"$version\", " +
                "\"store\":\"$store\", " +
                "\"lang\":\"$lang\", " +
                "\"timestamp\":$timestamp" +
                "}"
}
