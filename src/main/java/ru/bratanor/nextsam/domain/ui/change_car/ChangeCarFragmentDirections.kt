/*
 * Provides the navigation action from the change-car screen to the chat screen. toChatFragment
 * wraps a ChatArgs in a private NavDirections whose action id is R.id.toChatFragment. When the
 * navigator asks for arguments, ChatArgs goes into a Bundle under "chatArgs", as Parcelable if
 * possible and otherwise as Serializable.
 */
package ru.bratanor.nextsam.domain.ui.change_car

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.bratanor.nextsam.R
import ru.bratanor.nextsam.domain.models.ChatArgs

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
class ChangeCarFragmentDirections private constructor() {
  private data class ToChatFragment(
    val chatArgs: ChatArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.toChatFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ChatArgs::class.java)) {
          result.putParcelable("chatArgs", this.chatArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChatArgs::class.java)) {
          result.putSerializable("chatArgs", this.chatArgs as Serializable)
        } else {
          throw UnsupportedOperationException(ChatArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun toChatFragment(chatArgs: ChatArgs): NavDirections = ToChatFragment(chatArgs)
  }
}
