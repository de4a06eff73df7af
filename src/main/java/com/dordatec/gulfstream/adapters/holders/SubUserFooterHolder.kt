/*
 * Binds the footer row of the sub-user list to a SubUsersFooterViewModel and calls onShareClick
 * when its share button is tapped. The share callback takes no row data.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemSubUserFooterBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.SubUsersFooterViewModel

class SubUserFooterHolder(
    parent: ViewGroup,
    onShareClick: () -> Unit
) : BindingHolder<ItemSubUserFooterBinding>(parent, R.layout.item_sub_user_footer) {

    init {
        binding.btnShare.setOnClickListener { onShareClick() }
    }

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

    /**
     * Casts without a check, so an item of another type throws ClassCastException;
     * executePendingBindings applies the change at once instead of on the next frame.
     */
    fun updateAll(item: Any) {
        binding.viewModel = item as SubUsersFooterViewModel
        binding.executePendingBindings()
    }
}
