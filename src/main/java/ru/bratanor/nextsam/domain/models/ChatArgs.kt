/*
 * Parcelable park, user, chat ID and title; toChatFragment stores it under the key chatArgs.
 */
package ru.bratanor.nextsam.domain.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatArgs(
    val parkId: String,
    val userId: String,
    val chatId: String,
    val title: String
) : Parcelable
