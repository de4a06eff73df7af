/*
 * Binds an IP camera model row to an IpCameraModelViewModel and reports taps on the whole row.
 * Full updates always rebind, while partial updates rebind only for the ALL payload.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemIpCameraModelBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.IpCameraModelViewModel

class IpCameraModelHolder(parent: ViewGroup, onItemClick: (IpCameraModelViewModel) -> Unit) : BindingHolder<ItemIpCameraModelBinding>(parent, R.layout.item_ip_camera_model) {

    init {
        // The item is read at click time, so the callback gets whatever is bound when the row is
        // tapped.
        binding.root.setOnClickListener {
            onItemClick(item as IpCameraModelViewModel)
        }
    }

    override fun update(item: Any) {
        super.update(item)
        binding.model = item as IpCameraModelViewModel
        binding.executePendingBindings()
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) {
            binding.model = item as IpCameraModelViewModel
            binding.executePendingBindings()
        }
    }
}
