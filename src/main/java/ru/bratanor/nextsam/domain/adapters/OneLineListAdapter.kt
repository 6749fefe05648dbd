/*
 * Shows a list of plain strings as one-line rows, and a tap sends the row's text to the listener.
 * The row holder and its create factory also serve ReplenishBalanceCardsListAdapter, which binds
 * card names into the same title view.
 */
package ru.bratanor.nextsam.domain.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.bratanor.nextsam.databinding.OneLineListItemBinding

fun interface OneLineListAdapterClickListener {
    fun onClick(title: String)
}

/**
 * A string is its own identity. Two equal strings at different positions therefore look like the
 * same item to DiffUtil.
 */
class OneLineListAdapter(private val clickListener: OneLineListAdapterClickListener) :
    CopyListAdapter<String, OneLineViewHolder>({ old, new -> old == new }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OneLineViewHolder.create(parent)

    override fun onBindViewHolder(holder: OneLineViewHolder, position: Int) {
        val title = getItem(position)
        holder.binding.title.text = title
        // The listener gets the text that was bound, not an index.
        holder.binding.root.setOnClickListener { clickListener.onClick(title) }
    }
}

/** The row of a one-line list; the cards list uses it too. */
class OneLineViewHolder(val binding: OneLineListItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /**
         * Inflates the one-line row without attaching it, because RecyclerView adds the view
         * itself.
         */
        fun create(parent: ViewGroup) = OneLineViewHolder(
            OneLineListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
