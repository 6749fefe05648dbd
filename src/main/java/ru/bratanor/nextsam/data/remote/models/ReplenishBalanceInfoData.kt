package ru.bratanor.nextsam.data.remote.models

import com.squareup.moshi.JsonClass

/**
 * The card fields and their sbp_ twins: cards and accounts map an id to a name (or account);
 * last_payment_card is the id of the card paid with last, empty before any; commission is a
 * percentage, e.g. "2.5".
 */
@JsonClass(generateAdapter = true)
data class ReplenishBalanceInfoData(
    val cards_list: Map<String, String>?,
    val accounts: Map<String, ReplenishBalanceAccount>?,
    val last_payment_card: String?,
    val messages: List<String>?,
    val allow_bindings: Boolean?,
    val commission: String?,
    val sbp_cards_list: Map<String, String>?,
    val sbp_accounts: Map<String, ReplenishBalanceAccount>?,
    val sbp_last_payment_card: String?,
    val sbp_messages: List<String>?,
    val sbp_allow_bindings: Boolean?,
    val sbp_commission: String?
)
