/*
 * Displays a system information row from a SystemInfoViewModel and has no click handling. A full
 * bind or an ALL payload sets the view model and flushes bindings at once; other payloads change
 * nothing.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemSystemInfoBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.objects.SystemInfoViewModel

class SystemInfoHolder(parent: ViewGroup) :
    BindingHolder<ItemSystemInfoBinding>(parent, R.layout.item_system_info) {

    override fun update(item: Any) {
        super.update(item)
        updateAll(item)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        when {
            payloads.contains(UiConstants.Payload.ALL) -> updateAll(item)
        }
    }

    private fun updateAll(item: Any) {
        // An item of another type throws ClassCastException here.
        binding.viewModel = item as SystemInfoViewModel
        binding.executePendingBindings()
    }
}
