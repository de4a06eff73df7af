/*
 * Binds an InstructionHeadViewModel to a section-heading row and forwards a tap on the watch-all
 * text with the heading's id. A full update always binds the model and flushes the bindings; the
 * payload overload does so only when the payloads contain ALL.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.setOnSingleTap
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemHeadInstructionBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.instructions.InstructionHeadViewModel

class InstructionsHeadHolder(
    parent: ViewGroup,
    onWatchAllClick: (Int) -> Unit
) : BindingHolder<ItemHeadInstructionBinding>(parent, R.layout.item_head_instruction) {

    init {
        binding.tvWatchAll.setOnSingleTap {
            // Uses the item bound at tap time; with no item or a null id, the callback is not
            // called.
            val item = item as InstructionHeadViewModel? ?: return@setOnSingleTap
            val id = item.id ?: return@setOnSingleTap
            onWatchAllClick(id)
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
        binding.viewModel = (item as InstructionHeadViewModel)
        binding.executePendingBindings()
    }
}
