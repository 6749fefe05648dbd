/*
 * Shows fuels with a name and a price, and highlights the selected fuel. Each bind compares the
 * row position with selectedItemPosition. That choice sets the background and one color shared by
 * the title and price texts. A tap reports the fuel and its position at click time to the
 * ColumnFuelClickListener. The owner sets the selection and rebinds rows to show it.
 */
package ru.bratanor.nextsam.domain.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.bratanor.nextsam.R
import ru.bratanor.nextsam.databinding.FuelsListItemBinding
import ru.bratanor.nextsam.domain.models.FuelInfoDomain

/**
 * The position passed is the row's adapter position when it was tapped, which suits storing it as
 * selectedItemPosition.
 */
fun interface ColumnFuelClickListener {
    fun onClick(fuel: FuelInfoDomain, position: Int)
}

class FuelsListAdapter(private val clickListener: ColumnFuelClickListener) :
    CopyListAdapter<FuelInfoDomain, FuelsListAdapter.FuelViewHolder>({ old, new -> old.id == new.id }) {

    /** The highlighted row; the click listener's owner keeps it up to date. */
    var selectedItemPosition: Int? = null

    class FuelViewHolder(val binding: FuelsListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FuelViewHolder(
        FuelsListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: FuelViewHolder, position: Int) {
        val fuel = getItem(position)
        val context = holder.binding.root.context
        /**
         * With selectedItemPosition null, no row counts as selected.
         */
        val selected = position == selectedItemPosition
        holder.binding.fuelTitle.text = fuel.name
        /**
         * A fuel with a price goes through the f_fuels_list_item_price format string; a null price
         * shows the fixed no-price text instead. A price of "0" is still a price and is formatted.
         */
        holder.binding.fuelPrice.text = fuel.price?.let { context.getString(R.string.f_fuels_list_item_price, it) }
            ?: context.getString(R.string.f_fuels_list_item_no_price)
        holder.binding.root.background = ContextCompat.getDrawable(
            context,
            if (selected) R.drawable.f_fuels_list_item_row_selected_bg else R.drawable.f_fuels_list_item_row_bg
        )
        /**
         * Computed once and applied to both texts, so the title and price always change color
         * together.
         */
        val titleColor = ContextCompat.getColor(
            context,
            if (selected) R.color.f_fuels_list_item_title_selected else R.color.f_fuels_list_item_title
        )
        holder.binding.fuelTitle.setTextColor(titleColor)
        holder.binding.fuelPrice.setTextColor(titleColor)
        holder.binding.root.setOnClickListener {
            // Same guard as in the columns list: the current position is looked up again, and a
            // click during removal, which gives NO_POSITION, is dropped.
            val clicked = holder.bindingAdapterPosition
            if (clicked != RecyclerView.NO_POSITION) clickListener.onClick(getItem(clicked), clicked)
        }
    }
}
