/*
 * Feeds TimeZoneViewModel rows into a RecyclerView list. An optional starting list is submitted at
 * construction. Each row is a TimeZoneHolder given the shared click callback, and diffing treats
 * only the same instance as the same row.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.briletec.ui.adapters.BaseListAdapter
import com.dordatec.gulfstream.adapters.holders.TimeZoneHolder
import com.dordatec.gulfstream.viewmodels.TimeZoneViewModel

class TimeZonesAdapter(
    items: MutableList<TimeZoneViewModel>? = null,
    private val onTimeZoneClick: (TimeZoneViewModel) -> Unit
) : BaseListAdapter<TimeZoneViewModel>(diffCallback) {

    init {
        if (items != null) {
            // When items is null nothing is submitted here, so rows appear only after a later
            // submitList call.
            submitList(items)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeZoneHolder {
        return TimeZoneHolder(parent, onTimeZoneClick)
    }

    companion object {

        val diffCallback: DiffUtil.ItemCallback<TimeZoneViewModel> =
            object : DiffUtil.ItemCallback<TimeZoneViewModel>() {

                // This compares identity, not equality, so an equal but newly created view model
                // counts as a different row. Swapping in fresh objects is therefore diffed as a
                // removal plus an insertion.
                override fun areItemsTheSame(
                    oldItem: TimeZoneViewModel,
                    newItem: TimeZoneViewModel
                ) = newItem === oldItem

                override fun areContentsTheSame(
                    oldItem: TimeZoneViewModel,
                    newItem: TimeZoneViewModel
                ) = newItem == oldItem

            }

    }
}
