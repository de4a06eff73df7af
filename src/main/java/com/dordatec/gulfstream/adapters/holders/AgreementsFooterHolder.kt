/*
 * Footer row of the agreement list whose only behaviour is forwarding a tap on the change order
 * button to the callback given at construction.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemAgreementsFooterBinding

class AgreementsFooterHolder(
    parent: ViewGroup,
    changeOrderClick: () -> Unit
) : BindingHolder<ItemAgreementsFooterBinding>(parent, R.layout.item_agreements_footer) {

    init {
        binding.btnChangeOrder.setOnClickListener { changeOrderClick() }
    }
}
