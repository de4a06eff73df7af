/*
 * Binds an InstructionVideoViewModel to a list row, loads its preview through applyIcon, and
 * reports a tap anywhere on the row as the video's id. A full update always rebinds, while the
 * payload overload rebinds only when the payloads contain ALL.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.setOnSingleTap
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemInstructionVideoVerticalBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.utils.applyIcon
import com.dordatec.gulfstream.viewmodels.instructions.InstructionVideoViewModel

class InstructionVideoVerticalHolder(
    parent: ViewGroup,
    onVideoClick: (Int) -> Unit
) : BindingHolder<ItemInstructionVideoVerticalBinding>(parent, R.layout.item_instruction_video_vertical) {

    init {
        itemView.setOnSingleTap {
            // Reads the current item at tap time, so a reused holder reports the video it shows
            // now; a missing item or id makes the tap do nothing.
            val item = item as InstructionVideoViewModel? ?: return@setOnSingleTap
            val id = item.model?.id ?: return@setOnSingleTap
            onVideoClick(id)
        }
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll(item)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) {
            updateAll(item)
        }
    }

    private fun updateAll(item: Any) {
        binding.viewModel = (item as InstructionVideoViewModel)
        binding.ivVideo.applyIcon(binding.viewModel?.model?.preview)
        binding.executePendingBindings()
    }
}
