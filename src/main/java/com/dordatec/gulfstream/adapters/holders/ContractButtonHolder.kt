/*
 * Shows one contract menu button and reports its ContractMenuType when the content area is tapped.
 * The binding is refreshed on a full update or a partial one carrying the ALL payload.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemContractButtonBinding
import com.dordatec.gulfstream.models.contract.ContractMenuType
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.ContractButtonViewModel

class ContractButtonHolder(
        parent: ViewGroup,
        onMenuBtnClick: (ContractMenuType) -> Unit
) : BindingHolder<ItemContractButtonBinding>(parent, R.layout.item_contract_button) {

    init {
        // Reads the menu type at tap time, so nothing is reported before a view model is bound or
        // while its menuType is null.
        binding.clContent.setOnClickListener { binding.viewModel?.menuType?.let { onMenuBtnClick(it) } }
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll(item)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) updateAll(item)
    }

    private fun updateAll(item: Any) {
        binding.viewModel = item as ContractButtonViewModel
        binding.executePendingBindings()
    }
}
