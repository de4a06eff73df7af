/*
 * Shows a lock device as a list row. The constructor wires a press animation whose click passes
 * the row's device data to the caller, and adds a white glare overlay. Each full bind, or partial
 * bind carrying the ALL payload, pushes the current LockViewModel into the data binding.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.color
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.MaterialPressAnimator
import com.dordatec.gulfstream.databinding.ItemLockBinding
import com.dordatec.gulfstream.drawables.GlareDrawable
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.utils.dp
import com.dordatec.gulfstream.viewmodels.LockViewModel

class LockHolder(parent: ViewGroup, private val onItemClick: (model: BaseDevice) -> Unit) : BindingHolder<ItemLockBinding>(parent, R.layout.item_lock) {

    /**
     * The bound item is cast again on every read, so binding anything other than a LockViewModel
     * fails here.
     */
    private val model get() = item as LockViewModel

    init {
        MaterialPressAnimator(binding.btnDevice, autoActivate = true, onClick = {
            onItemClick.invoke(model.data)
            false
        })

        binding.ivGlare.setImageDrawable(GlareDrawable(0, color(R.color.white_85), glowWidth = 88f.dp))
    }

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
        binding.model = this.model
        // executePendingBindings applies the new model immediately instead of on the next frame,
        // so a recycled row does not briefly show the previous item.
        binding.executePendingBindings()
    }
}
