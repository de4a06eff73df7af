/*
 * Shows one contract file row, rebinding it on a full update or an ALL payload; a tap calls
 * onClick with no arguments, so the caller must already know which file was tapped.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemContractFileBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.ContractFileViewModel

class ContractFileHolder(
        parent: ViewGroup,
        onClick: () -> Unit) : BindingHolder<ItemContractFileBinding>(parent, R.layout.item_contract_file) {

    init {
        // The bound view model is not consulted on tap.
        binding.clContent.setOnClickListener { onClick.invoke() }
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
        binding.viewModel = item as ContractFileViewModel
        binding.executePendingBindings()
    }
}
