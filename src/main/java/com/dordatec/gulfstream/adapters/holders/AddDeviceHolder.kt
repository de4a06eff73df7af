/*
 * Binds a Device to item_add_device and passes taps on the layout's item view, not the whole row,
 * to onItemClick.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemAddDeviceBinding
import com.dordatec.gulfstream.models.Device

class AddDeviceHolder(parent: ViewGroup, onItemClick: (Device?) -> Unit) :
    BindingHolder<ItemAddDeviceBinding>(parent, R.layout.item_add_device) {

    init {
        // The cast to Device? lets a null item reach the callback instead of failing, while update
        // itself casts to a non-null Device.
        binding.item.setOnClickListener { onItemClick(item as Device?) }
    }

    override fun update(item: Any) {
        super.update(item)
        binding.model = item as Device
        binding.executePendingBindings()
    }
}
