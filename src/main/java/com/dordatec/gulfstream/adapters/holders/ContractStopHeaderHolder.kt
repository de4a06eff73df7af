/*
 * Shows the suspension screen's header from a SuspensionHeaderModel and opens the tariff-switch
 * screen from its banner. A full bind, or a partial bind carrying the ALL payload, pushes the
 * model into the layout binding. Any other item type or payload leaves the views as they were.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.navigation.findNavController
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemContractStopHeaderBinding
import com.dordatec.gulfstream.models.suspensions.SuspensionHeaderModel
import com.dordatec.gulfstream.screens.UiConstants

class ContractStopHeaderHolder(
    parent: ViewGroup
) : BindingHolder<ItemContractStopHeaderBinding>(parent, R.layout.item_contract_stop_header) {

    init {
        // Reads item when clicked, so the tariff sent is the one from the row as it is bound now.
        // A non-SuspensionHeaderModel item puts a null model into the bundle.
        binding.btnBanner.setOnClickListener {
            findNavController().navigate(
                R.id.action_contractStop_to_switchTariff, bundle(
                    "model" to (item as? SuspensionHeaderModel)?.tariff
                )
            )
        }
    }

    override fun update(item: Any) {
        super.update(item)
        val innerItem = item as? SuspensionHeaderModel ?: return
        updateAll(innerItem)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) {
            val innerItem = item as? SuspensionHeaderModel ?: return
            updateAll(innerItem)
        }
    }

    private fun updateAll(item: SuspensionHeaderModel) {
        binding.model = item
        binding.executePendingBindings()
    }
}
