/*
 * Supplies the view holders for the monthly fee list; its type arguments fix Payment rows, a
 * MonthlyFeeHeader header and a TotalPrice footer.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.HeaderArrayAdapter
import com.dordatec.gulfstream.adapters.holders.MonthlyFeeHeaderHolder
import com.dordatec.gulfstream.adapters.holders.PaymentHolder
import com.dordatec.gulfstream.adapters.holders.TotalPriceHolder
import com.dordatec.gulfstream.models.payments.MonthlyFeeHeader
import com.dordatec.gulfstream.models.payments.Payment
import com.dordatec.gulfstream.models.payments.TotalPrice

/**
 * The services of the monthly fee under the planned payment day (header), with their total
 * (footer).
 */
class MonthlyFeeAdapter(context: Context, items: List<Payment>) :
    HeaderArrayAdapter<Payment, MonthlyFeeHeader, TotalPrice>(context, items) {

    /**
     * Any view type other than header or footer gets a PaymentHolder, so every ordinary row is
     * bound as a payment; TotalPriceHolder is also used by the pay details list.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> =
        when (viewType) {
            TYPE_HEADER -> MonthlyFeeHeaderHolder(parent)
            TYPE_FOOTER -> TotalPriceHolder(parent)
            else -> PaymentHolder(parent)
        }
}
