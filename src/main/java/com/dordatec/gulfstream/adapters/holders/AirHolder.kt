/*
 * Binds one air device row. A full update pushes the view model into the data binding, and a
 * partial one rebinds only for the ALL payload. A press on the device button hands the model's
 * device to onItemClick.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.MaterialPressAnimator
import com.dordatec.gulfstream.databinding.ItemAirBinding
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.AirViewModel

class AirHolder(
    parent: ViewGroup,
    private val onItemClick: (BaseDevice) -> Unit
) : BindingHolder<ItemAirBinding>(parent, R.layout.item_air) {

    private val model get() = item as AirViewModel

    init {
        // Created with autoActivate and not kept in a field; the click lambda reports the device
        // and returns false.
        MaterialPressAnimator(binding.btnDevice, autoActivate = true, onClick = {
            onItemClick.invoke(model.data)
            false
        })
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll()
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (UiConstants.Payload.ALL in payloads) updateAll()
    }

    private fun updateAll() {
        binding.model = model
        binding.executePendingBindings()
    }
}
