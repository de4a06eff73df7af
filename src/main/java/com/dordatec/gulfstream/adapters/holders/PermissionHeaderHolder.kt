/*
 * Header row of the permission list, binding a SubUserHeaderViewModel with no click handling. A
 * plain update always rebinds; a payload update rebinds only if UiConstants.Payload.ALL is among
 * the payloads, so any other payload leaves the displayed header as it was.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemPermissionHeaderBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.SubUserHeaderViewModel

class PermissionHeaderHolder(parent: ViewGroup)
    : BindingHolder<ItemPermissionHeaderBinding>(parent, R.layout.item_permission_header) {

    override fun update(item: Any) {
        super.update(item)
        updateAll(item)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL))
            updateAll(item)
    }

    private fun updateAll(item: Any) {
        // Any item that is not a SubUserHeaderViewModel makes this cast throw.
        binding.viewModel = item as SubUserHeaderViewModel
        binding.executePendingBindings()
    }
}
