/*
 * Binds a ChatDateViewModel to the date row on every update, and executePendingBindings applies it
 * at once rather than on the next frame.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup

import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemChatDateBinding
import com.dordatec.gulfstream.viewmodels.report.ChatDateViewModel

class ChatDateHolder(
    parent: ViewGroup
) : BindingHolder<ItemChatDateBinding>(parent, R.layout.item_chat_date) {

    override fun update(item: Any) {
        super.update(item)
        binding.viewModel = item as ChatDateViewModel
        binding.executePendingBindings()
    }
}
