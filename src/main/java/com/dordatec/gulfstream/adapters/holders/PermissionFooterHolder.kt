/*
 * Footer row of the sub-user permission list: it binds a SubUserFooterViewModel and sends taps on
 * its confirm and delete buttons to the two callbacks supplied by the creator. A plain update
 * always rebinds, while a payload update rebinds only when UiConstants.Payload.ALL is present.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemPermissionFooterBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.SubUserFooterViewModel

class PermissionFooterHolder(parent: ViewGroup, onConfirmClick: ()->Unit, onDeleteClick: ()->Unit)
    : BindingHolder<ItemPermissionFooterBinding>(parent, R.layout.item_permission_footer) {

    init {
        // Both callbacks take no arguments, so the code that creates the holder must already know
        // which user they apply to.
        binding.btnConfirmUser.setOnClickListener { onConfirmClick() }
        binding.btnDeleteUser.setOnClickListener { onDeleteClick() }
    }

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
        binding.viewModel = item as SubUserFooterViewModel
        binding.executePendingBindings()
    }
}
