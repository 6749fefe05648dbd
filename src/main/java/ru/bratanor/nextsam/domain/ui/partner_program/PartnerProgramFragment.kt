/*
 * Sends app feedback from the partner program screen through the shared helper.
 */
package ru.bratanor.nextsam.domain.ui.partner_program

import androidx.fragment.app.Fragment

class PartnerProgramFragment : Fragment() {
    fun createAppFeedbackChat(feedback: String) = ru.bratanor.nextsam.utils.createAppFeedbackChat(this, feedback)
}
