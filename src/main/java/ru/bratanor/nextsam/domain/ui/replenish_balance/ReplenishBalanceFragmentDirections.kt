/*
 * Builds the navigation action from the top-up screen to the chat screen. It passes the chat
 * arguments in a Bundle under the chatArgs key.
 */
package ru.bratanor.nextsam.domain.ui.replenish_balance

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.bratanor.nextsam.R
import ru.bratanor.nextsam.domain.models.ChatArgs

/**
 * Private constructor: directions are only built through the companion factory.
 */
class ReplenishBalanceFragmentDirections private constructor() {
  /**
   * A data class, so two directions with equal arguments compare equal.
   */
  private data class ToChatFragment(
    val chatArgs: ChatArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.toChatFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putParcelable("chatArgs", this.chatArgs)
      return result
    }
  }

  companion object {
    fun toChatFragment(chatArgs: ChatArgs): NavDirections = ToChatFragment(chatArgs)
  }
}
