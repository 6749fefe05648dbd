package ru.bratanor.nextsam.domain.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * availableSbp and availableCards tell which top-up methods the park offers; isEnableBonusDialog
 * whether the bonus offer follows a payment.
 */
@Parcelize
data class ReplenishBalanceArgs(
    val parkId: String,
    val userId: String,
    val availableSbp: Boolean,
    val availableCards: Boolean,
    val isEnableBonusDialog: Boolean
) : Parcelable
