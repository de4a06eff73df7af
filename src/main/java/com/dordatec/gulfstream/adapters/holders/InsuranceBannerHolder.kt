/*
 * Shows a banner row that has a press-animated main button and a close button, and passes the
 * bound banner's data to the matching callback. A bind sets the model and flushes the bindings;
 * the payload overload does so only when the payloads contain ALL.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.MaterialPressAnimator
import com.dordatec.gulfstream.databinding.ItemInsuranceBannerBinding
import com.dordatec.gulfstream.models.banners.Banner
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.MainBannerViewModel

class InsuranceBannerHolder(
    parent: ViewGroup,
    onItemClick: (Banner) -> Unit,
    onClosedClick: (Banner) -> Unit,
) : BindingHolder<ItemInsuranceBannerBinding>(parent, R.layout.item_insurance_banner) {

    init {
        MaterialPressAnimator(binding.btnItem, autoActivate = true, onClick = {
            onItemClick(model.data)
            false
        })

        binding.btnClose.setOnClickListener {
            onClosedClick(model.data)
        }
    }

    /**
     * Casts the current item on every read, so the click handlers always use the banner bound at
     * click time; reading it before any item is bound, or with another item type, fails the cast.
     */
    private val model: MainBannerViewModel
        get() = (item as MainBannerViewModel)

    override fun update(item: Any) {
        super.update(item)
        updateAll()
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) {
            updateAll()
        }
    }

    private fun updateAll() {
        binding.model = this@InsuranceBannerHolder.model
        binding.executePendingBindings()
    }
}
