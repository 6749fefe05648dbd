/*
 * Shows the cards as one-line rows with each card's name, using OneLineViewHolder. It passes the
 * tapped card item to the listener and diffs the rows by card id.
 */
package ru.bratanor.nextsam.domain.adapters

import android.view.ViewGroup
import ru.bratanor.nextsam.domain.models.ReplenishBalanceCardsListItem

fun interface ReplenishBalanceCardsListAdapterClickListener {
    fun onClick(card: ReplenishBalanceCardsListItem)
}

class ReplenishBalanceCardsListAdapter(
    private val clickListener: ReplenishBalanceCardsListAdapterClickListener
) : CopyListAdapter<ReplenishBalanceCardsListItem, OneLineViewHolder>({ old, new -> old.id == new.id }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OneLineViewHolder.create(parent)

    override fun onBindViewHolder(holder: OneLineViewHolder, position: Int) {
        val card = getItem(position)
        // Only the name is shown; the id serves just for diffing and reaches the listener as part
        // of the card.
        holder.binding.title.text = card.name
        holder.binding.root.setOnClickListener { clickListener.onClick(card) }
    }
}
