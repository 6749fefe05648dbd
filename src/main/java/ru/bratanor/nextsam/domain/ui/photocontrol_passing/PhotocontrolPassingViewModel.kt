/*
 * Starts the photos request for a park, user and photocontrol once, at creation. It exposes the
 * repository's response LiveData, which the fragment observes.
 */
package ru.bratanor.nextsam.domain.ui.photocontrol_passing

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.bratanor.nextsam.data.remote.models.PhotoControlPhotosResponse
import ru.bratanor.nextsam.data.repositories.UserRepository
import ru.bratanor.nextsam.domain.models.PhotocontrolPassingArgs

class PhotocontrolPassingViewModel(
    userRepository: UserRepository,
    args: PhotocontrolPassingArgs
) : ViewModel() {

    /**
     * Declared before the init block, so it is assigned before the request starts.
     */
    val photos: LiveData<PhotoControlPhotosResponse> = userRepository.getPhotoControlPhotosResponse()

    init {
        viewModelScope.launch {
            userRepository.getPhotoControlPhotos(args.parkId, args.userId, args.photoControlId)
        }
    }
}
