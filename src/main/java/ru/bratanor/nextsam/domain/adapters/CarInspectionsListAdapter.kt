/*
 * Shows car inspections in a RecyclerView. Each bound row shows the item's car, date and status,
 * and a tap hands that same item to the onClick callback given to the adapter. CopyListAdapter
 * does the diffing, using checkup_id as the identity of an item.
 */
package ru.bratanor.nextsam.domain.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.bratanor.nextsam.data.remote.models.CarInspectionsListItem
import ru.bratanor.nextsam.databinding.CarInspectionsListItemBinding

/**
 * An item with a null checkup_id never matches any item, not even an equal one. DiffUtil therefore
 * treats such rows as removed and inserted on every submit.
 */
class CarInspectionsListAdapter(private val onClick: (CarInspectionsListItem) -> Unit) :
    CopyListAdapter<CarInspectionsListItem, CarInspectionsListAdapter.CarInspectionViewHolder>(
        { old, new -> old.checkup_id != null && old.checkup_id == new.checkup_id }
    ) {

    class CarInspectionViewHolder(val binding: CarInspectionsListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CarInspectionViewHolder(
        CarInspectionsListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: CarInspectionViewHolder, position: Int) {
        val item = getItem(position)
        /**
         * orEmpty turns a null field into an empty text, so a reused row never keeps the car, date
         * or status of its previous item.
         */
        holder.binding.car.text = item.car.orEmpty()
        holder.binding.date.text = item.date.orEmpty()
        holder.binding.status.text = item.status.orEmpty()
        holder.binding.root.setOnClickListener { onClick(item) }
    }
}
