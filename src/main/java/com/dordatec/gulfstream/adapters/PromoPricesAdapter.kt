/*
 * Gives every row of one promotion's price list the same kind of holder, PromoPriceHolder.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.dordatec.gulfstream.adapters.holders.PromoPriceHolder
import com.dordatec.gulfstream.models.promos.PromoPrice

/**
 * The prices of one promotion.
 */
class PromoPricesAdapter(context: Context, items: List<PromoPrice>) : RecyclerArrayAdapter<PromoPrice>(context, items) {

    /**
     * viewType is ignored: whatever type is asked for, the row gets a new PromoPriceHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> =
        PromoPriceHolder(parent)
}
