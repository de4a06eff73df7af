package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemAddDeviceBinding
import com.dordatec.gulfstream.models.Device

/** The kinds of device to add; a tapped row is handed to [onClick]. */
class AddDeviceAdapter(
    context: Context,
    items: MutableList<Device>,
    private val onClick: (Device?) -> Unit
) : RecyclerArrayAdapter<Device>(context, items) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : BindingHolder<ItemAddDeviceBinding>(parent, R.layout.item_add_device) {
            init {
                itemView.setOnClickListener { onClick(item as Device?) }
            }

            override fun update(item: Any) {
                super.update(item)
                binding.model = item as Device
                binding.executePendingBindings()
            }
        }
}
