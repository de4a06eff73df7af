/*
 * Lists suspended contracts under header rows, and each contract row passes its contract to the
 * edit or cancel callback given to the constructor.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.HeaderArrayAdapter
import com.briletec.utils.Utils
import com.dordatec.gulfstream.adapters.holders.ContractStopHeaderHolder
import com.dordatec.gulfstream.adapters.holders.ContractStopHolder
import com.dordatec.gulfstream.models.suspensions.SuspenseContract
import com.dordatec.gulfstream.models.suspensions.SuspensionHeaderModel
import com.dordatec.gulfstream.screens.UiConstants

class ContractStopAdapter(private val appContext: Context, items: List<SuspenseContract>,
                          private val onEditClick: (SuspenseContract) -> Unit,
                          private val onCancelClick: (SuspenseContract) -> Unit)
    : HeaderArrayAdapter<SuspenseContract, SuspensionHeaderModel, Any>(Utils.context, items) {

    /**
     * View type -1 builds the header holder and every other type builds a contract row; the rows
     * get appContext, while the base class is given Utils.context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> =
            if (viewType == -1)
                ContractStopHeaderHolder(parent)
            else
                ContractStopHolder(appContext, parent, onEditClick, onCancelClick)

    /**
     * Matching is by id alone, so a contract whose other fields change but keeps its id still
     * matches, and then gets the ALL payload; a different id gives null.
     */
    override fun sameItems(oldItem: SuspenseContract, newItem: SuspenseContract): List<UiConstants.Payload>? =
            if (oldItem.id == newItem.id)
                listOf(UiConstants.Payload.ALL)
            else
                null
}
