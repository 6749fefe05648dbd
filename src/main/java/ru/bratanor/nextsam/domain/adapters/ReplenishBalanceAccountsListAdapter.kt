/*
 * Shows the top-up accounts, each with its name and a balance line, and passes the tapped account
 * to the listener. The balance text goes unchanged into the subtitle format string, so that
 * resource decides how the line reads.
 */
package ru.bratanor.nextsam.domain.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.bratanor.nextsam.R
import ru.bratanor.nextsam.databinding.ReplenishBalanceAccountsListItemBinding
import ru.bratanor.nextsam.domain.models.ReplenishBalanceAccountsListItem

fun interface ReplenishBalanceAccountsListAdapterClickListener {
    fun onClick(account: ReplenishBalanceAccountsListItem)
}

/**
 * Accounts are matched by id and compared by data class equality. A new balance for the same id
 * therefore rebinds that row.
 */
class ReplenishBalanceAccountsListAdapter(
    private val clickListener: ReplenishBalanceAccountsListAdapterClickListener
) : CopyListAdapter<ReplenishBalanceAccountsListItem, ReplenishBalanceAccountsListAdapter.AccountViewHolder>(
    { old, new -> old.id == new.id }
) {

    class AccountViewHolder(val binding: ReplenishBalanceAccountsListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AccountViewHolder(
        ReplenishBalanceAccountsListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val account = getItem(position)
        holder.binding.name.text = account.name
        /**
         * account.balance is a String, so the subtitle resource must take it as a string argument.
         */
        holder.binding.balance.text = holder.binding.root.context.getString(
            R.string.f_replenish_balance_accounts_list_subtitle,
            account.balance
        )
        holder.binding.root.setOnClickListener { clickListener.onClick(account) }
    }
}
