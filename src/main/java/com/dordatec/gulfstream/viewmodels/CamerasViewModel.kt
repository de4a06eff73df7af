/*
 * Bundles an optional subtitle, a mutable list of Identifiable items and a replaceable
 * MarketingCampaign header.
 */
package com.dordatec.gulfstream.viewmodels

import com.dordatec.gulfstream.models.promos.MarketingCampaign
import com.dordatec.gulfstream.models.utils.Identifiable

data class CamerasViewModel(
    val subTitle: String? = null,
    val items: MutableList<Identifiable> = mutableListOf(),
    var header: MarketingCampaign? = null
)
