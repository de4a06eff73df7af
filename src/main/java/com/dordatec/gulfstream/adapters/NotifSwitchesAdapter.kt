/*
 * Shows NotifModel switch rows, together with the base class's header and footer entries, as a
 * diffed list of DataItem wrappers typed with NotifModel, Unit and Any.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.HeaderFooterListAdapter
import com.dordatec.gulfstream.adapters.holders.NotifSwitchHolder
import com.dordatec.gulfstream.adapters.holders.PushPriorityHolder
import com.dordatec.gulfstream.models.notifications.NotifModel

class NotifSwitchesAdapter : HeaderFooterListAdapter<NotifModel, Unit, Any>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> {
        // view type -2 is the push priority row, everything else is a notification switch
        return if (viewType == -2) PushPriorityHolder(parent) else NotifSwitchHolder(parent)
    }

    companion object {
        /**
         * Two Item wrappers match on their NotifModel id; if neither wraps a NotifModel, both safe
         * casts give null and they still match. Header matches header and footer matches footer,
         * while mixed kinds never match.
         */
        val diffCallback = object : DiffUtil.ItemCallback<DataItem>() {
            override fun areItemsTheSame(oldItem: DataItem, newItem: DataItem): Boolean {
                if (oldItem is DataItem.Item && newItem is DataItem.Item) {
                    return (oldItem.data as? NotifModel)?.id == (newItem.data as? NotifModel)?.id
                }
                return oldItem is DataItem.Header && newItem is DataItem.Header ||
                        oldItem is DataItem.Footer && newItem is DataItem.Footer
            }

            // Contents compare the wrapped data with equals, so any wrapper pair whose data are
            // equal counts as unchanged.
            override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem): Boolean {
                return oldItem.data == newItem.data
            }
        }
    }
}
