/*
 * Shows a list of instruction videos inside a single row. The nested adapter is created with the
 * click callback and attached once per holder, and each bind only sets the
 * InstructionListVideoViewModel and flushes the bindings. The payload overload rebinds only when
 * the payloads contain ALL.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.InstructionVideosListAdapter
import com.dordatec.gulfstream.databinding.ItemInstructionListVideoBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.instructions.InstructionListVideoViewModel

class InstructionsVideosListHolder(
    parent: ViewGroup,
    onVideoClick: (Int) -> Unit
) : BindingHolder<ItemInstructionListVideoBinding>(parent, R.layout.item_instruction_list_video) {

    /**
     * One adapter per holder, kept across binds, so every nested video tap goes to the same
     * onVideoClick.
     */
    private var adapter = InstructionVideosListAdapter(onVideoClick)

    init {
        binding.rvItems.adapter = adapter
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
        binding.viewModel = (item as InstructionListVideoViewModel)
        binding.executePendingBindings()
    }
}
