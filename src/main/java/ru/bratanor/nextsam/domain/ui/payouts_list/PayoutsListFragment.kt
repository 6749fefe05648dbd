/*
 * Sends app feedback from the payouts list through the shared helper function.
 */
package ru.bratanor.nextsam.domain.ui.payouts_list

import androidx.fragment.app.Fragment

class PayoutsListFragment : Fragment() {
    fun createAppFeedbackChat(feedback: String) = ru.bratanor.nextsam.utils.createAppFeedbackChat(this, feedback)
}
