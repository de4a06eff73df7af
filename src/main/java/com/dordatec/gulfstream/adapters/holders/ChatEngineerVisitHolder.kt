/*
 * Shows an engineer visit row bound to a ChatEngineerVisitViewModel, with a change-time button
 * wired once in init to onChangeTimeClick. A full update always rebinds. A partial update rebinds
 * only when the payloads contain Payload.ALL, and any other payload leaves the row as it is.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup

import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemChatEngineerVisitBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.report.ChatEngineerVisitViewModel

class ChatEngineerVisitHolder(
    parent: ViewGroup,
    onChangeTimeClick: () -> Unit,
    onEngineerCallClick: (String) -> Unit
) : BindingHolder<ItemChatEngineerVisitBinding>(parent, R.layout.item_chat_engineer_visit) {

    init {
        // phone number taps are consumed without any action
        binding.tvPhoneNumber.setOnClickListener { }
        // The listener is set once per holder, not per bind, because the callback does not depend
        // on the item.
        binding.btnChangeTime.setOnClickListener { onChangeTimeClick() }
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
        binding.viewModel = item as ChatEngineerVisitViewModel
        binding.executePendingBindings()
    }
}
