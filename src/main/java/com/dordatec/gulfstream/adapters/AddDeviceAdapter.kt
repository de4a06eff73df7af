package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup
import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.dordatec.gulfstream.adapters.holders.AddDeviceHolder
import com.dordatec.gulfstream.models.Device

/** The kinds of device to add; a tapped row is handed to [onClick]. */
class AddDeviceAdapter(
    context: Context,
    items: MutableList<Device>,
    private val onClick: (Device?) -> Unit
) : RecyclerArrayAdapter<Device>(context, items) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AddDeviceHolder(parent, onClick)
}
