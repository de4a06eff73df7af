/*
 * Backs the promotions screen list with one holder kind for all its cards.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.dordatec.gulfstream.adapters.holders.PromoHolder
import com.dordatec.gulfstream.models.promos.PromoModel

/**
 * The promotion cards of the promotions screen.
 */
class PromosAdapter(context: Context, items: List<PromoModel>) : RecyclerArrayAdapter<PromoModel>(context, items) {

    /**
     * viewType is not read, so every card, whatever its type, is bound by a PromoHolder made for
     * the parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> =
        PromoHolder(parent)
}
