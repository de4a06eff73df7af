/*
 * Shows a header string in a list row, setting the text on a full update or when the payloads
 * contain ALL; an item that is not a String fails the cast.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemHeaderBinding
import com.dordatec.gulfstream.screens.UiConstants

class HeaderHolder(parent: ViewGroup) : BindingHolder<ItemHeaderBinding>(parent, R.layout.item_header) {

    override fun update(item: Any) {
        super.update(item)
        binding.tvHeader.text = item as String
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) {
            binding.tvHeader.text = item as String
        }
    }
}
