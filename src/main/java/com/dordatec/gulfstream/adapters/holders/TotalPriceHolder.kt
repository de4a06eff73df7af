package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemTotalPriceBinding
import com.dordatec.gulfstream.models.payments.TotalPrice

/**
 * The total row under a list of amounts.
 */
class TotalPriceHolder(parent: ViewGroup) : BindingHolder<ItemTotalPriceBinding>(parent, R.layout.item_total_price) {

    override fun update(item: Any) {
        super.update(item)
        binding.model = item as TotalPrice
        binding.executePendingBindings()
    }
}
