package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemPayDetailsHeaderBinding

/**
 * The fixed title above the items of the amount to pay; it binds no data.
 */
class PayDetailsHeaderHolder(parent: ViewGroup) :
    BindingHolder<ItemPayDetailsHeaderBinding>(parent, R.layout.item_pay_details_header)
