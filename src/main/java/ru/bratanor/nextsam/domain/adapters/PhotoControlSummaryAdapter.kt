/*
 * Lists the photos of a photo control together with their upload state. Each item pairs a photo
 * with the status of an upload started in this session, or with null when none was started. The
 * title is bound as is. The status becomes one of four texts: uploading, uploaded, error or not
 * uploaded. A tap passes only the photo, not its status, to the listener.
 */
package ru.bratanor.nextsam.domain.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.bratanor.nextsam.R
import ru.bratanor.nextsam.data.remote.models.PhotoControlPhotoItem
import ru.bratanor.nextsam.databinding.PhotoControlSummaryItemBinding
import ru.bratanor.nextsam.domain.ui.open_shift.UploadStatus

fun interface PhotoControlSummaryItemClickListener {
    fun onClick(photo: PhotoControlPhotoItem)
}

/**
 * Items are matched by photo id, while the whole pair is compared for contents. When only the
 * status changes for the same photo, that row is rebound in place and not moved.
 */
class PhotoControlSummaryAdapter(private val clickListener: PhotoControlSummaryItemClickListener) :
    CopyListAdapter<Pair<PhotoControlPhotoItem, UploadStatus?>, PhotoControlSummaryAdapter.PhotoViewHolder>(
        { old, new -> old.first.id == new.first.id }
    ) {

    class PhotoViewHolder(val binding: PhotoControlSummaryItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PhotoViewHolder(
        PhotoControlSummaryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        /**
         * The pair is taken apart into the photo and its nullable session status.
         */
        val (photo, status) = getItem(position)
        holder.binding.title.text = photo.title
        // Without an upload in this session, the server's flag tells whether the photo is there.
        holder.binding.status.setText(
            when (status) {
                UploadStatus.UPLOADING -> R.string.f_photocontrol_summary_status_uploading
                UploadStatus.UPLOADED -> R.string.f_photocontrol_summary_status_uploaded
                UploadStatus.ERROR -> R.string.f_photocontrol_summary_status_error
                // The check uploaded == true counts both false and null as not uploaded. For
                // example, a null status with uploaded set to null shows not_uploaded, while a
                // null status with uploaded true shows uploaded.
                null -> if (photo.uploaded == true) R.string.f_photocontrol_summary_status_uploaded
                else R.string.f_photocontrol_summary_status_not_uploaded
            }
        )
        holder.binding.root.setOnClickListener { clickListener.onClick(photo) }
    }
}
