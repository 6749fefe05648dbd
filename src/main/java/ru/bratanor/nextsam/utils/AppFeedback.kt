package ru.bratanor.nextsam.utils

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.bratanor.nextsam.data.db.getDatabase
import ru.bratanor.nextsam.data.remote.ApiService
import ru.bratanor.nextsam.data.repositories.UserRepository

/**
 * Creates a chat about the app, for the signed-in session, whose first message is the feedback.
 * The request lives as long as the fragment; a failure shows the server's message.
 */
fun createAppFeedbackChat(fragment: Fragment, feedback: String) {
    val activity = fragment.requireActivity()
    val prefs = activity.getSharedPreferences("preferences", Context.MODE_PRIVATE)
    val repository = UserRepository.getRepository(
        ApiService.retrofitApi, ApiService.retrofitApiTest, getDatabase(activity.application), prefs
    )
    fragment.lifecycleScope.launch {
        val response = repository.createAppFeedbackChat(feedback)
        if (!response.success) {
            showOkDialog(fragment.requireContext(), message = response.message, okClickListener = {}, onCancelDialog = {})
        }
    }
}
