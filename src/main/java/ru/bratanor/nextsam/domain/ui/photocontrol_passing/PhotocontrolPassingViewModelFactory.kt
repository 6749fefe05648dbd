/*
 * Creates PhotocontrolPassingViewModel from the repository and passing arguments, and any other
 * requested class throws IllegalArgumentException. The cast to T holds because the class test has
 * already passed.
 */
package ru.bratanor.nextsam.domain.ui.photocontrol_passing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.bratanor.nextsam.data.repositories.UserRepository
import ru.bratanor.nextsam.domain.models.PhotocontrolPassingArgs

class PhotocontrolPassingViewModelFactory(
    private val userRepository: UserRepository,
    private val args: PhotocontrolPassingArgs
) : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PhotocontrolPassingViewModel::class.java)) {
            return PhotocontrolPassingViewModel(userRepository, args) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
