/*
 * Shows a chat link row bound to a ChatLinkViewModel and reports taps on its content as that
 * model's typeLink. Full updates always rebind, while partial ones rebind only for Payload.ALL.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup

import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemChatActionBinding
import com.dordatec.gulfstream.models.reports.ReportLinks
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.report.ChatLinkViewModel

class ChatLinkHolder(
    parent: ViewGroup,
    onLinkClick: (typeLink: ReportLinks) -> Unit
) : BindingHolder<ItemChatActionBinding>(parent, R.layout.item_chat_action) {

    init {
        binding.clContent.setOnClickListener {
            // The item is read at tap time, so a recycled holder reports the link it currently
            // shows; with no item or no typeLink the tap does nothing.
            val typeLink = (item as ChatLinkViewModel?)?.typeLink ?: return@setOnClickListener
            onLinkClick(typeLink)
        }
    }

    override fun update(item: Any) {
        super.update(item)
        binding.viewModel = item as ChatLinkViewModel
        binding.executePendingBindings()
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) {
            binding.viewModel = item as ChatLinkViewModel
            binding.executePendingBindings()
        }
    }
}
