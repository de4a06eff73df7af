/*
 * Binds a BaseAction to the item_action layout and forwards taps on the whole row to onItemClick.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemActionBinding
import com.dordatec.gulfstream.models.utils.BaseAction

class ActionHolder(parent: ViewGroup, onItemClick: (BaseAction) -> Unit) :
    BindingHolder<ItemActionBinding>(parent, R.layout.item_action) {

    init {
        // item is read and cast when the tap happens, not when the listener is made, so the
        // callback gets whatever item the holder holds at that moment.
        itemView.setOnClickListener { onItemClick(item as BaseAction) }
    }

    override fun update(item: Any) {
        super.update(item)
        binding.model = item as BaseAction
        // Applies the binding now rather than on the next frame, so the row is measured with the
        // new values.
        binding.executePendingBindings()
    }
}
