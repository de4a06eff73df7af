/*
 * Binds one suspended-contract row and passes its edit and cancel buttons to callbacks given by
 * the owner. Cancel hands the bound SuspenseContract straight on. Edit first checks the
 * suspension's end time, then either calls the edit callback or shows a non-cancelable error
 * alert. The model is bound on a full bind or on a partial bind with the ALL payload.
 */
package com.dordatec.gulfstream.adapters.holders

import android.content.Context
import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.utils.buildTag
import com.briletec.ui.utils.showDialog
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemContractStopBinding
import com.dordatec.gulfstream.models.suspensions.SuspenseContract
import com.dordatec.gulfstream.screens.UiConstants

class ContractStopHolder(
    private val appContext: Context,
    parent: ViewGroup,
    val onEditClick: (model: SuspenseContract) -> Unit,
    val onCancelClick: (model: SuspenseContract) -> Unit
) : BindingHolder<ItemContractStopBinding>(parent, R.layout.item_contract_stop) {

    init {
        // The call with no arguments resolves to the private onEditClick below. The constructor's
        // function property of the same name needs a model, so it is not the one called.
        binding.btnEdit.setOnClickListener {
            onEditClick()
        }
        binding.btnCancel.setOnClickListener {
            // Hard cast: the row must be bound to a SuspenseContract, or the cast throws when
            // cancel is clicked.
            onCancelClick(item as SuspenseContract)
        }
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
        val innerItem = item as? SuspenseContract ?: return
        binding.model = innerItem
        binding.executePendingBindings()
    }

    private fun onEditClick() {
        val innerItem = item as? SuspenseContract ?: return

        // The check gives a nullable Boolean, and a missing period passes null into it. True calls
        // the edit callback, false shows the error alert, and null does nothing.
        when (SuspenseContract.endTimeIsMoreEndTodayTime(innerItem.period?.toMillis)) {
            true -> onEditClick(innerItem)
            false -> appContext.showDialog(
                AlertFragment::class, AlertFragment.args(
                    error = R.string.error_change_suspension,
                    cancelable = false,
                    isError = true
                ),
                buildTag(AlertFragment::class)
            )
            null -> Unit
        }
    }
}
