/*
 * Shows an engineer-visit banner view model in a list row and passes taps on its button to the
 * caller's callback. A plain update always rebinds the row. A payload update rebinds only when the
 * payloads contain the ALL marker. The click handler looks up the banner when the tap happens, so
 * it always uses the item the holder was last given.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup

import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.MaterialPressAnimator
import com.dordatec.gulfstream.databinding.ItemBannerVisitEngineerBinding
import com.dordatec.gulfstream.models.banners.Banner
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.EngineerVisitBannerViewModel

class EngineerVisitBannerHolder(parent: ViewGroup, onItemClick: (Banner) -> Unit) :
    BindingHolder<ItemBannerVisitEngineerBinding>(parent, R.layout.item_banner_visit_engineer) {

    init {
        MaterialPressAnimator(
            binding.btnItem,
            autoActivate = true,
            onClick = { false.also { getViewModel().banner?.let(onItemClick) } }
        )
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll(item)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL))
            updateAll(item)
    }

    private fun updateAll(item: Any) {
        binding.viewModel = item as EngineerVisitBannerViewModel
        binding.executePendingBindings()
    }

    /**
     * Casts the current item, so binding any other item type would throw ClassCastException on the
     * next tap or rebind.
     */
    fun getViewModel() = getItem() as EngineerVisitBannerViewModel

}
