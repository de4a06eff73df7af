/*
 * Binds an InstructionVideoViewModel to a list row and reports a tap on the content area as that
 * video's id. A bind sets the view model, loads the preview through applyIcon and flushes the
 * bindings. The payload overload does this only when the payloads contain ALL.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.setOnSingleTap
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemInstructionVideoBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.utils.applyIcon
import com.dordatec.gulfstream.viewmodels.instructions.InstructionVideoViewModel

class InstructionVideoHolder(
    parent: ViewGroup,
    onVideoClick: (Int) -> Unit
) : BindingHolder<ItemInstructionVideoBinding>(parent, R.layout.item_instruction_video) {

    init {
        binding.clContent.setOnSingleTap {
            // The tap reads the holder's item at tap time, so a reused holder reports the video it
            // shows now; a missing item or id ends the tap without a call.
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
