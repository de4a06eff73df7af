/*
 * Binds a PromoModel into a promo list row and opens that promo's screen when the row's button is
 * tapped. Both update paths go through updateAll, and an update with payloads redraws only when
 * the payloads include Payload.ALL. The click reads the holder's current item, so it depends on an
 * earlier update having set that item.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.View
import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.navigation.findNavController
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemPromoBinding
import com.dordatec.gulfstream.fragments.PromosFragmentDirections
import com.dordatec.gulfstream.models.promos.PromoModel
import com.dordatec.gulfstream.screens.UiConstants

class PromoHolder(parent: ViewGroup) : BindingHolder<ItemPromoBinding>(parent, R.layout.item_promo), View.OnClickListener {

    init {
        binding.btnItem.setOnClickListener(this)
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll(item as PromoModel)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        // Other payloads leave the row untouched, so a partial change that is not tagged ALL does
        // not repaint the promo.
        if (payloads.contains(UiConstants.Payload.ALL)) {
            updateAll(item as PromoModel)
        }
    }

    private fun updateAll(item: PromoModel) {
        binding.model = item
        binding.executePendingBindings()
    }

    override fun onClick(v: View) {
        // The bound model is passed as the navigation argument, and the cast throws if the current
        // item is not a PromoModel.
        findNavController().navigate(PromosFragmentDirections.actionPromosToPromo(item as PromoModel))
    }
}
