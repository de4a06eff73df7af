/*
 * Shows a switch device card bound to a SwitchViewModel; pressing the card goes through
 * MaterialPressAnimator, which calls back with the model's BaseDevice. The glare overlay is set
 * once when the holder is created because it does not depend on the row, while the model is
 * rebound on a full bind or an ALL payload.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.color
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.MaterialPressAnimator
import com.dordatec.gulfstream.databinding.ItemSwitchBinding
import com.dordatec.gulfstream.drawables.GlareDrawable
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.utils.getDp
import com.dordatec.gulfstream.viewmodels.SwitchViewModel

class SwitchHolder(
    parent: ViewGroup,
    private val onItemClick: (BaseDevice) -> Unit
) : BindingHolder<ItemSwitchBinding>(parent, R.layout.item_switch) {

    private val model get() = item as SwitchViewModel

    init {
        // The animator is not stored; the holder only hands it the card and the click handler.
        MaterialPressAnimator(
            cardView = binding.btnDevice,
            autoActivate = true,
            onClick = {
                onItemClick(model.data)
                false
            })
        binding.ivGlare.setImageDrawable(
            GlareDrawable(
                0,
                R.color.white_85.color(),
                glowWidth = 88f.getDp()
            )
        )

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
