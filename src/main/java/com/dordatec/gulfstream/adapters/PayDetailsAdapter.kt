/*
 * Supplies the view holders for the amount-to-pay list and reuses the TotalPriceHolder footer of
 * the monthly fee list.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.HeaderArrayAdapter
import com.dordatec.gulfstream.adapters.holders.PayDetailsHeaderHolder
import com.dordatec.gulfstream.adapters.holders.PayDetailsHolder
import com.dordatec.gulfstream.adapters.holders.TotalPriceHolder
import com.dordatec.gulfstream.models.payments.PayDetails
import com.dordatec.gulfstream.models.payments.TotalPrice

/**
 * The items of the amount to pay under a fixed title (header, no data), with their total (footer).
 */
class PayDetailsAdapter(context: Context, items: List<PayDetails>) :
    HeaderArrayAdapter<PayDetails, Unit, TotalPrice>(context, items) {

    /**
     * Header and footer view types get their own holders; every other view type falls to
     * PayDetailsHolder, so a new row type must be added here before the else.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> =
        when (viewType) {
            TYPE_HEADER -> PayDetailsHeaderHolder(parent)
            TYPE_FOOTER -> TotalPriceHolder(parent)
            else -> PayDetailsHolder(parent)
        }
}
