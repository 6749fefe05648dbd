/*
 * Sends app feedback from the news list through the shared helper.
 */
package ru.bratanor.nextsam.domain.ui.news_list

import androidx.fragment.app.Fragment

class NewsListFragment : Fragment() {
    fun createAppFeedbackChat(feedback: String) = ru.bratanor.nextsam.utils.createAppFeedbackChat(this, feedback)
}
