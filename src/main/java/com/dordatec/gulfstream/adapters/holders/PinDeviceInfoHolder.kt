/*
 * Binds a PinDeviceInfoViewModel into the pinned-device info row. Unlike the other holders, its
 * payload path reacts to UiConstants.Payload.STATE rather than ALL, so an ALL payload on its own
 * does not rebind this row.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemPinDeviceInfoBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.pinned.PinDeviceInfoViewModel

class PinDeviceInfoHolder(parent: ViewGroup)
    : BindingHolder<ItemPinDeviceInfoBinding>(parent, R.layout.item_pin_device_info) {

    override fun update(item: Any) {
        super.update(item)
        binding.viewModel = item as PinDeviceInfoViewModel
        binding.executePendingBindings()
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        // Only a payload list that contains STATE triggers the rebind; any payload list without it
        // leaves the current binding in place.
        if (payloads.contains(UiConstants.Payload.STATE)) {
            binding.viewModel = item as PinDeviceInfoViewModel
            binding.executePendingBindings()
        }
    }
}
