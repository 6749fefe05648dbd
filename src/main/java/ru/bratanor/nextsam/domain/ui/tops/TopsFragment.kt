/*
 * Sends app feedback from the tops screen through the shared helper function.
 */
package ru.bratanor.nextsam.domain.ui.tops

import androidx.fragment.app.Fragment

class TopsFragment : Fragment() {
    fun createAppFeedbackChat(feedback: String) = ru.bratanor.nextsam.utils.createAppFeedbackChat(this, feedback)
}
