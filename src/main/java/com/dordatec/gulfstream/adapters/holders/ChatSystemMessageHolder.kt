/*
 * Binds a ChatSystemMessageViewModel to its layout and has no click handling; a full update, or a
 * partial one carrying the ALL payload, rebinds it, while any other payload changes nothing here.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemChatSystemMessageBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.report.ChatSystemMessageViewModel

class ChatSystemMessageHolder(parent: ViewGroup) : BindingHolder<ItemChatSystemMessageBinding>(parent, R.layout.item_chat_system_message) {

    override fun update(item: Any) {
        super.update(item)
        updateAll(item)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) updateAll(item)
    }

    private fun updateAll(item: Any) {
        // The cast throws if this holder is handed any other item type.
        binding.viewModel = item as ChatSystemMessageViewModel
        binding.executePendingBindings()
    }
}
