package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemPromoPriceBinding
import com.dordatec.gulfstream.models.promos.PromoPrice

/**
 * One price of a promotion, with its old price struck through when there is one.
 */
class PromoPriceHolder(parent: ViewGroup) : BindingHolder<ItemPromoPriceBinding>(parent, R.layout.item_promo_price) {

    override fun update(item: Any) {
        super.update(item)
        binding.model = item as PromoPrice
        binding.executePendingBindings()
    }
}
