/*
 * Shows a PromoRule in its list row and changes the icon position and target spacing depending on
 * which parts of the rule are present.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.dpToPx
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemPromoRuleBinding
import com.dordatec.gulfstream.models.promos.PromoRule

class PromoRuleHolder(parent: ViewGroup) : BindingHolder<ItemPromoRuleBinding>(parent, R.layout.item_promo_rule) {

    override fun update(item: Any) {
        super.update(item)
        val rule = item as PromoRule
        binding.model = rule
        binding.executePendingBindings()
        // Icon is centred and the target spaced out only when both description and target are shown
        (binding.ivIcon.layoutParams as ConstraintLayout.LayoutParams).verticalBias = if (rule.hasDescr && rule.hasTarget) 0.5f else 0f
        (binding.tvTarget.layoutParams as ConstraintLayout.LayoutParams).topMargin = (if (rule.hasDescr && rule.hasTarget) 10f else 2f).dpToPx()
        // The layout params were edited in place, so a layout pass is requested for the new bias
        // and margin to take effect.
        binding.root.requestLayout()
    }
}
