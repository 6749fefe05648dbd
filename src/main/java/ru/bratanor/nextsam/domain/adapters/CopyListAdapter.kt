package ru.bratanor.nextsam.domain.adapters

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A ListAdapter that keeps a copy of each submitted list. Callers refill one list in place and
 * submit it again; ListAdapter ignores a list it already holds, so without the copy the rows
 * would stay stale.
 */
abstract class CopyListAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    sameItem: (T, T) -> Boolean
) : ListAdapter<T, VH>(object : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = sameItem(oldItem, newItem)

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}) {
    override fun submitList(list: List<T>?) = super.submitList(list?.toList())
}
