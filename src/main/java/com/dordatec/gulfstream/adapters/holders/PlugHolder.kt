/*
 * List row for a plug device: it binds a PlugViewModel, reports presses on the device button to
 * onItemClick with the current model's data, and places a GlareDrawable in the glare image view.
 * The model property casts the current item again on each read, so both press handling and binding
 * follow whichever item the recycled holder last received through super.update.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.color
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.MaterialPressAnimator
import com.dordatec.gulfstream.databinding.ItemPlugBinding
import com.dordatec.gulfstream.drawables.GlareDrawable
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.utils.getDp
import com.dordatec.gulfstream.viewmodels.PlugViewModel

class PlugHolder(parent: ViewGroup, private val onItemClick: (BaseDevice) -> Unit)
    : BindingHolder<ItemPlugBinding>(parent, R.layout.item_plug) {

    private val model: PlugViewModel
        get() = item as PlugViewModel

    init {
        MaterialPressAnimator(binding.btnDevice, autoActivate = true) {
            onItemClick(model.data)
            false
        }
        // The glare drawable is created once per holder here and update never touches it, so it
        // stays the same across rebinds.
        binding.ivGlare.setImageDrawable(GlareDrawable(0, color(R.color.white_85), glowWidth = getDp(88f)))
    }


    override fun update(item: Any) {
        super.update(item)
        updateAll()
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL))
            updateAll()
    }

    /**
     * Relies on super.update having already stored the new item, since model reads it; calling
     * this before super.update would bind the previous item.
     */
    private fun updateAll() {
        binding.model = model
        binding.executePendingBindings()
    }
}
