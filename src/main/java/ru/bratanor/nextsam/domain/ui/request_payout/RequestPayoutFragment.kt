/*
 * Sends app feedback from the payout request screen through the shared helper.
 */
package ru.bratanor.nextsam.domain.ui.request_payout

import androidx.fragment.app.Fragment

class RequestPayoutFragment : Fragment() {
    fun createAppFeedbackChat(feedback: String) = ru.bratanor.nextsam.utils.createAppFeedbackChat(this, feedback)
}
