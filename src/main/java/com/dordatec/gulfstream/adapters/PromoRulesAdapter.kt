/*
 * Shows the terms of a promotion as a list in which all rows share one holder kind.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.dordatec.gulfstream.adapters.holders.PromoRuleHolder
import com.dordatec.gulfstream.models.promos.PromoRule

/**
 * The terms of one promotion.
 */
class PromoRulesAdapter(context: Context, items: List<PromoRule>) : RecyclerArrayAdapter<PromoRule>(context, items) {

    /**
     * viewType is not read, so each term row is bound by a PromoRuleHolder made for the parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> =
        PromoRuleHolder(parent)
}
