/*
 * Shows an IP camera promo banner for a MarketingCampaign. The close button calls onHideClick, and
 * the banner body passes the bound campaign to onItemClick. The text comes from
 * PromosPresenter.buildIpCameraPromo and is rebuilt on full updates and on partial updates
 * carrying the ALL payload.
 */
package com.dordatec.gulfstream.adapters.holders

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemIpCamerasBannerBinding
import com.dordatec.gulfstream.models.promos.MarketingCampaign
import com.dordatec.gulfstream.presenters.PromosPresenter
import com.dordatec.gulfstream.screens.UiConstants

class IpCamerasBannerHolder(
    parent: ViewGroup,
    onHideClick: () -> Unit,
    onItemClick: (MarketingCampaign) -> Unit
) : BindingHolder<ItemIpCamerasBannerBinding>(parent, R.layout.item_ip_cameras_banner) {

    init {
        binding.btnClose.setOnClickListener {
            onHideClick()
        }
        binding.btnItem.setOnClickListener {
            onItemClick(item as MarketingCampaign)
        }
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll(item)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) {
            updateAll(item)
        }
    }

    private fun updateAll(item: Any) {
        item as MarketingCampaign
        // When the presenter returns null, the description is cleared and the price line holds
        // only the for_price string followed by a space.
        PromosPresenter.buildIpCameraPromo(item).let { model ->
            binding.tvDescr.text = model?.descrFormatted(R.color.white)
            // The white spans from promoFormatted are kept, and SpannedString fixes the assembled
            // text so it is no longer editable.
            binding.tvPrice.text = SpannedString(SpannableStringBuilder()
                .append(string(R.string.for_price))
                .append(" ")
                .append(model?.promoFormatted(R.color.white) ?: ""))
        }
    }
}
