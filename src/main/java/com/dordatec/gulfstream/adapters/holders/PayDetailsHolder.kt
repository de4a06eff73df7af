package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemPayDetailsBinding
import com.dordatec.gulfstream.models.payments.PayDetails

/**
 * One item of the amount to pay: its description and amount.
 */
class PayDetailsHolder(parent: ViewGroup) : BindingHolder<ItemPayDetailsBinding>(parent, R.layout.item_pay_details) {

    override fun update(item: Any) {
        super.update(item)
        binding.model = item as PayDetails
        binding.executePendingBindings()
    }
}
