package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemPaymentBinding
import com.dordatec.gulfstream.models.payments.Payment

/**
 * One row of the monthly fee: the service and its cost.
 */
class PaymentHolder(parent: ViewGroup) : BindingHolder<ItemPaymentBinding>(parent, R.layout.item_payment) {

    override fun update(item: Any) {
        super.update(item)
        binding.model = item as Payment
        binding.executePendingBindings()
    }
}
