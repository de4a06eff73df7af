/*
 * Header row of the device list whose button opens the full devices screen. It binds no data and
 * leaves update to the base class.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.navigation.findNavController
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemDevicesHeaderBinding

class DevicesHeaderHolder(
    parent: ViewGroup
) : BindingHolder<ItemDevicesHeaderBinding>(parent, R.layout.item_devices_header) {

    init {
        binding.btnAll.setOnClickListener {
            findNavController().navigate(R.id.action_main_to_devices)
        }
    }
}
