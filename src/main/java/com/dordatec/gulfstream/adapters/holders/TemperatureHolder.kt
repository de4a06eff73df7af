/*
 * Shows a temperature device card bound to a TemperatureViewModel; a press handled by
 * MaterialPressAnimator passes the model's BaseDevice to onItemClick. The card is rebound only on
 * a full bind or an ALL payload.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.MaterialPressAnimator
import com.dordatec.gulfstream.databinding.ItemTemperatureBinding
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.TemperatureViewModel

class TemperatureHolder(
    parent: ViewGroup,
    private val onItemClick: (BaseDevice) -> Unit
) : BindingHolder<ItemTemperatureBinding>(parent, R.layout.item_temperature) {

    /**
     * Cast on every read, so the click uses the row bound at press time and fails with
     * ClassCastException for another item type.
     */
    private val model get() = item as TemperatureViewModel

    init {
        MaterialPressAnimator(
            cardView = binding.btnDevice,
            autoActivate = true,
            onClick = {
                onItemClick(model.data)
                false
            })
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll()
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        when {
            payloads.contains(UiConstants.Payload.ALL) -> updateAll()
        }
    }

    private fun updateAll() {
        binding.model = model
        binding.executePendingBindings()
    }
}
