/*
 * Lists event groups between an events filter header and a footer, using list diffing. Items given
 * to the constructor are submitted at once, and later lists go through submitList. The shared
 * diffCallback decides which rows are the same for each kind of row, and onCreateViewHolder maps
 * the negative view types to the apply holder and the header holder.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil

import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.HeaderFooterListAdapter
import com.dordatec.gulfstream.adapters.holders.ApplyHolder
import com.dordatec.gulfstream.adapters.holders.EventTypeHolder
import com.dordatec.gulfstream.adapters.holders.EventsFilterHeaderHolder
import com.dordatec.gulfstream.models.events.EventGroup
import com.dordatec.gulfstream.models.events.EventsFilter

class EventTypesAdapter(
        items: List<EventGroup>? = null
) : HeaderFooterListAdapter<EventGroup, EventsFilter, Any>(diffCallback) {

    /**
     * Runs after the base constructor has received diffCallback, so the first list is diffed like
     * any later one; a null list submits nothing.
     */
    init {
        items?.let { submitList(it) }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<DataItem>() {
            // Group rows match by EventGroup id, a header always matches a header and a footer
            // always matches a footer, and rows of different kinds never match.
            override fun areItemsTheSame(oldItem: DataItem, newItem: DataItem): Boolean = when {
                oldItem is DataItem.Item && newItem is DataItem.Item ->
                    (oldItem.data as EventGroup).id == (newItem.data as EventGroup).id
                oldItem is DataItem.Header && newItem is DataItem.Header ||
                oldItem is DataItem.Footer && newItem is DataItem.Footer ->
                    true
                else -> false
            }

            // Compares only the wrapped data, so a row whose data equals the old data is not
            // rebound, whatever kind of row it is.
            override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem): Boolean =
                    oldItem.data == newItem.data
        }
    }

    /**
     * Every view type other than -2 and -1 is treated as an event group row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> = when (viewType) {
        -2 -> ApplyHolder(parent)
        -1 -> EventsFilterHeaderHolder(parent)
        else -> EventTypeHolder(parent)
    }
}
