/*
 * Exposes the shared createAppFeedbackChat helper on this fragment, passing the fragment and the
 * feedback text.
 */
package ru.bratanor.nextsam.domain.ui.chats_list

import androidx.fragment.app.Fragment

class ChatsListFragment : Fragment() {
    fun createAppFeedbackChat(feedback: String) = ru.bratanor.nextsam.utils.createAppFeedbackChat(this, feedback)
}
