/*
 * Row with no bound data that only forwards taps on its pin button to onPinClick; it has no update
 * override.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemPinDeviceBinding

class PinDeviceHolder(parent: ViewGroup, val onPinClick: () -> Unit)
    : BindingHolder<ItemPinDeviceBinding>(parent, R.layout.item_pin_device) {

    init {
        binding.btnPin.setOnClickListener { onPinClick() }
    }
}
