/*
 * Shows the photo-control photos as a list, each paired with its upload status, inside a parent
 * PhotocontrolPassingFragment that owns the photos, the statuses and navigation. onCreateView
 * inflates the binding, then setupUI builds the adapter, wires the recycler, fills the list once
 * and starts observing the parent's status LiveData. Each non-null emission rebuilds the list and
 * resets the value to null, so every change is handled once. The fragment must be hosted as a
 * child of PhotocontrolPassingFragment, or every parent cast fails.
 */
package ru.bratanor.nextsam.domain.ui.photocontrol_passing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import ru.bratanor.nextsam.data.remote.models.PhotoControlPhotoItem
import ru.bratanor.nextsam.databinding.FragmentPhotocontrolSummaryBinding
import ru.bratanor.nextsam.domain.adapters.PhotoControlSummaryAdapter
import ru.bratanor.nextsam.domain.adapters.PhotoControlSummaryItemClickListener
import ru.bratanor.nextsam.domain.ui.open_shift.UploadStatus

class PhotocontrolSummaryFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance() = PhotocontrolSummaryFragment()
    }

    /**
     * Assigned in onCreateView before setupUI reads it, so setupUI must not run earlier.
     */
    private lateinit var binding: FragmentPhotocontrolSummaryBinding

    private lateinit var adapter: PhotoControlSummaryAdapter

    override fun
            onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPhotocontrolSummaryBinding.inflate(inflater, container, false)
        setupUI()
        return binding.root
    }

    private fun setupUI() {
        // A tap tells the parent to open that aspect and sets its flag to come back to this
        // summary afterwards.
        adapter = PhotoControlSummaryAdapter(clickListener = PhotoControlSummaryItemClickListener {
            (parentFragment as PhotocontrolPassingFragment).navigateToAspect(it)
            (parentFragment as PhotocontrolPassingFragment).setNavigateToSummary(true)
        })
        with(binding.aspectsRecycler) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@PhotocontrolSummaryFragment.adapter
        }
        // Fills the list right away, so it does not stay empty until the first status change.
        submitAdapter()
        (parentFragment as PhotocontrolPassingFragment).photoUploadingStatusChanged.observe(viewLifecycleOwner) {
            // The observer's own write of null re-triggers it, and this check keeps that from
            // causing another rebuild and reset.
            if (it != null) {
                submitAdapter()
                (parentFragment as PhotocontrolPassingFragment).photoUploadingStatusChanged.value = null
            }
        }
    }

    private fun submitAdapter() {
        val photosList = (parentFragment as PhotocontrolPassingFragment).photosList
        val uploadingStatusList = (parentFragment as PhotocontrolPassingFragment).uploadingStatus
        val list = mutableListOf<Pair<PhotoControlPhotoItem, UploadStatus?>>()
        photosList.forEach {
            // The first matching status wins, e.g. photo id 5 with statuses [(5, A), (5, B)] shows
            // A, and a photo with no match is paired with null.
            val statuses = uploadingStatusList.filter { u -> u.first == it.id }
            if (statuses.isEmpty())
                list.add(it to null)
            else
                list.add(it to statuses.first().second)
        }
        adapter.submitList(list)
    }
}
