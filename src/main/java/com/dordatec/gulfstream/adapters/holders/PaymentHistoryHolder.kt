/*
 * Displays one payment history entry by binding an OperationHistoryModel into its row layout. Only
 * the full update is overridden, so payload updates get whatever the base holder does with them.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemPaymentHistoryBinding
import com.dordatec.gulfstream.models.payments.OperationHistoryModel

class PaymentHistoryHolder(parent: ViewGroup)
    : BindingHolder<ItemPaymentHistoryBinding>(parent, R.layout.item_payment_history) {

    override fun update(item: Any) {
        super.update(item)
        binding.model = item as OperationHistoryModel
        binding.executePendingBindings()
    }
}
