/*
 * Loads one photocontrol's photos through a view model and keeps them, with their upload states,
 * in public lists; a ViewPager2 shows a single summary page. onCreate builds the repository and
 * view model and starts observing, so the lists fill independently of the view, while onCreateView
 * only sets up the pager. A successful response replaces both lists and raises
 * photoUploadingStatusChanged. A 401 ends the session and restarts MainActivity, and any other
 * failure shows the server's message in a dialog.
 */
package ru.bratanor.nextsam.domain.ui.photocontrol_passing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.yandex.metrica.YandexMetrica
import ru.bratanor.nextsam.MainActivity
import ru.bratanor.nextsam.R
import ru.bratanor.nextsam.data.db.getDatabase
import ru.bratanor.nextsam.data.remote.ApiService
import ru.bratanor.nextsam.data.remote.models.PhotoControlPhotoItem
import ru.bratanor.nextsam.data.repositories.UserRepository
import ru.bratanor.nextsam.databinding.FragmentPhotocontrolPassingBinding
import ru.bratanor.nextsam.domain.ui.open_shift.UploadStatus
import ru.bratanor.nextsam.utils.killAuth
import ru.bratanor.nextsam.utils.showOkDialog

/**
 * Hosts the photocontrol pages in a pager and keeps the photos and their upload states, which the
 * summary page lists.
 */
class PhotocontrolPassingFragment : Fragment() {

    private lateinit var binding: FragmentPhotocontrolPassingBinding
    private lateinit var viewModel: PhotocontrolPassingViewModel

    val photosList = mutableListOf<PhotoControlPhotoItem>()
    /**
     * Maps photo id to state. After a response, only photos whose uploaded flag is true have an
     * entry, and that entry is UPLOADED.
     */
    val uploadingStatus = mutableListOf<Pair<String, UploadStatus>>()
    /**
     * Set to true whenever photosList or uploadingStatus changes; the summary page resubmits its
     * list and sets it back to null.
     */
    val photoUploadingStatusChanged = MutableLiveData<Boolean?>()

    private var navigateToSummary = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws IllegalArgumentException when the argument is missing or null, before anything
        // else is built.
        val args = PhotocontrolPassingFragmentArgs.fromBundle(requireArguments()).photocontrolPassingArgs

        val prefs =
            requireActivity().getSharedPreferences("preferences", Context.MODE_PRIVATE)
        val db = getDatabase(requireActivity().application)
        val userRepository =
            UserRepository.getRepository(ApiService.retrofitApi, ApiService.retrofitApiTest, db, prefs)
        // The model is scoped to this fragment, so a recreated fragment gets the same model back
        // and the init request is not sent again.
        viewModel = ViewModelProvider(this, PhotocontrolPassingViewModelFactory(userRepository, args))
            .get(PhotocontrolPassingViewModel::class.java)

        // Observed for the fragment's whole life, not its view's, so a failure is shown once.
        observePhotos()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhotocontrolPassingBinding.inflate(inflater, container, false)
        binding.stagesViewPager.adapter = object : FragmentStateAdapter(this) {
            // With one page, any index that navigateToAspect sets ends on the summary page,
            // including -1 for a photo not in the list.
            override fun getItemCount(): Int = 1
            override fun createFragment(position: Int): Fragment = PhotocontrolSummaryFragment.newInstance()
        }
        return binding.root
    }

    /**
     * Moves the pager to the page of that photo, its index in photosList; ViewPager2 keeps the
     * index within its pages.
     */
    fun navigateToAspect(item: PhotoControlPhotoItem) {
        binding.stagesViewPager.currentItem = photosList.indexOf(item)
    }

    fun setNavigateToSummary(value: Boolean) {
        navigateToSummary = value
    }

    private fun observePhotos() {
        // Null values are skipped, so clearing the LiveData leaves the lists as they are.
        viewModel.photos.observe(this) { response ->
            if (response == null) return@observe
            if (response.code == 401) {
                val prefs =
                    requireActivity().getSharedPreferences("preferences", Context.MODE_PRIVATE)
                Toast.makeText(requireContext(), getString(R.string.kill_auth_toast), Toast.LENGTH_SHORT).show()
                YandexMetrica.reportEvent(getString(R.string.kill_auth_toast))
                // apply() inside killAuth updates the in-memory preferences at once, so the
                // MainActivity started next already sees them empty.
                killAuth(prefs)
                startActivity(Intent(requireContext(), MainActivity::class.java))
                requireActivity().finish()
            } else if (response.success && response.data != null) {
                // Both lists are rebuilt from scratch, so a repeated delivery of the same response
                // adds no duplicates.
                photosList.clear()
                uploadingStatus.clear()
                for (photo in response.data) {
                    photosList.add(photo)
                    if (photo.uploaded == true) uploadingStatus.add(photo.id to UploadStatus.UPLOADED)
                }
                // Signals the summary page; observe callbacks run on the main thread, as setValue
                // requires.
                photoUploadingStatusChanged.value = true
            } else {
                showOkDialog(requireContext(), message = response.message, okClickListener = {}, onCancelDialog = {})
            }
        }
    }
}
