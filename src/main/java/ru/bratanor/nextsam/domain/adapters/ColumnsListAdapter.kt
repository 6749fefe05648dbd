/*
 * Lists a station's columns by number and highlights one of them. Each bind compares the row
 * position with selectedPosition and picks the selected or plain background and text color. A tap
 * reports the column and its position to the StationColumnItemListener. The adapter never sets
 * selectedPosition itself; the owner must set it and rebind the old and new rows before the
 * highlight moves.
 */
package ru.bratanor.nextsam.domain.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.bratanor.nextsam.R
import ru.bratanor.nextsam.databinding.ColumnsListItemBinding
import ru.bratanor.nextsam.domain.models.ColumnInfoDomain

/**
 * Receives both the column and the position that was current when it was tapped, so the owner can
 * store that position as selectedPosition.
 */
fun interface StationColumnItemListener {
    fun onClick(column: ColumnInfoDomain, position: Int)
}

class ColumnsListAdapter(private val clickListener: StationColumnItemListener) :
    CopyListAdapter<ColumnInfoDomain, ColumnsListAdapter.ColumnViewHolder>({ old, new -> old.columnId == new.columnId }) {

    /** The highlighted row; the click listener's owner keeps it up to date. */
    var selectedPosition: Int? = null

    class ColumnViewHolder(val binding: ColumnsListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ColumnViewHolder(
        ColumnsListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ColumnViewHolder, position: Int) {
        val column = getItem(position)
        val context = holder.binding.root.context
        /**
         * When selectedPosition is null, no position equals it and no row is highlighted.
         */
        val selected = position == selectedPosition
        holder.binding.columnNumber.text = column.columnNumber
        /**
         * Both branches set a drawable and a color. A recycled row therefore always loses the look
         * of its previous selection.
         */
        holder.binding.root.background = ContextCompat.getDrawable(
            context,
            if (selected) R.drawable.f_fuels_list_item_row_selected_bg else R.drawable.f_fuels_list_item_row_bg
        )
        holder.binding.columnNumber.setTextColor(
            ContextCompat.getColor(
                context,
                if (selected) R.color.f_columns_list_item_title_selected else R.color.f_columns_list_item_title
            )
        )
        holder.binding.root.setOnClickListener {
            // The position is read at click time, not captured at bind time, so a row that moved
            // since binding reports its current item. NO_POSITION, as during a removal animation,
            // is ignored.
            val clicked = holder.bindingAdapterPosition
            if (clicked != RecyclerView.NO_POSITION) clickListener.onClick(getItem(clicked), clicked)
        }
    }
}
