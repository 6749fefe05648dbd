/*
 * Sends app feedback from the requisites list through the shared helper function.
 */
package ru.bratanor.nextsam.domain.ui.requisites_list

import androidx.fragment.app.Fragment

class RequisitesListFragment : Fragment() {
    fun createAppFeedbackChat(feedback: String) = ru.bratanor.nextsam.utils.createAppFeedbackChat(this, feedback)
}
