/*
 * Binds a bundle view model into a row and sends taps on the device button, through a press
 * animator, to onItemClick with the model's device. Only a full bind or an ALL payload rebinds the
 * views.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.MaterialPressAnimator
import com.dordatec.gulfstream.databinding.ItemBundleBinding
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.BundleViewModel

class BundleHolder(parent: ViewGroup, private val onItemClick: (BaseDevice) -> Unit) : BindingHolder<ItemBundleBinding>(parent, R.layout.item_bundle) {

    init {
        // No reference to the animator is kept, and activation is requested through autoActivate
        // rather than a later activate() call. The click lambda returns false.
        MaterialPressAnimator(binding.btnDevice, autoActivate = true, onClick = {
            onItemClick(model.data)
            false
        })
    }

    /**
     * As a getter, this is safe to use in the init lambda above even though it is declared later.
     */
    private val model: BundleViewModel get() = item as BundleViewModel

    override fun update(item: Any) {
        super.update(item)
        updateAll()
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) {
            updateAll()
        }
    }

    private fun updateAll() {
        binding.setModel(model)
        binding.executePendingBindings()
    }
}
