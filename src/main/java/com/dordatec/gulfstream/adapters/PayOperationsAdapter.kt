/*
 * Lists payment history entries under a single header, using the item list passed in at
 * construction. The header data type is PaymentSummaryModel and the footer type is Unit. View type
 * -1 gets the payment buttons holder, and every other type gets a history row holder.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.HeaderArrayAdapter
import com.dordatec.gulfstream.adapters.holders.PayButtonsHolder
import com.dordatec.gulfstream.adapters.holders.PaymentHistoryHolder
import com.dordatec.gulfstream.models.payments.OperationHistoryModel
import com.dordatec.gulfstream.models.payments.PaymentSummaryModel

class PayOperationsAdapter(context: Context, items: List<OperationHistoryModel>) :
        HeaderArrayAdapter<OperationHistoryModel, PaymentSummaryModel, Unit>(context, items) {

    /**
     * Neither holder gets a callback, so any click handling has to live inside the holders
     * themselves.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> {
        return when (viewType) {
            // header
            -1 -> PayButtonsHolder(parent)
            else -> PaymentHistoryHolder(parent)
        }
    }
}
