/*
 * Binds one sub-user row to a SubUserViewModel and reports taps on its content group with that
 * model. A full bind or an ALL payload rebinds; any other payload leaves the view as it is.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.setOnGroupSingleTap
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemSubUserBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.SubUserViewModel

class SubUserHolder(
    parent: ViewGroup,
    onUserClick: (SubUserViewModel) -> Unit
) :
    BindingHolder<ItemSubUserBinding>(parent, R.layout.item_sub_user) {

    init {
        // The item is cast when the tap fires, so a recycled holder reports the row it currently
        // shows.
        binding.clContent.setOnGroupSingleTap { onUserClick(item as SubUserViewModel) }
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

    fun updateAll(item: Any) {
        binding.viewModel = item as SubUserViewModel
        binding.executePendingBindings()
    }
}
