/*
 * Sends app feedback from the rental agreement screen through the shared helper.
 */
package ru.bratanor.nextsam.domain.ui.rental_agreement

import androidx.fragment.app.Fragment

class RentalAgreementFragment : Fragment() {
    fun createAppFeedbackChat(feedback: String) = ru.bratanor.nextsam.utils.createAppFeedbackChat(this, feedback)
}
