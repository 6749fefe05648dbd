/*
 * Sends app feedback from the park user detail screen through the shared helper.
 */
package ru.bratanor.nextsam.domain.ui.park_user_detail

import androidx.fragment.app.Fragment

class ParkUserDetailFragment : Fragment() {
    fun createAppFeedbackChat(feedback: String) = ru.bratanor.nextsam.utils.createAppFeedbackChat(this, feedback)
}
