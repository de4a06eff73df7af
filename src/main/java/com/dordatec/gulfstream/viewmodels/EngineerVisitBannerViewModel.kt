/*
 * Wraps an optional banner; serial is the class name, and visitDateStr is null without a banner.
 */
package com.dordatec.gulfstream.viewmodels

import com.dordatec.gulfstream.models.banners.Banner
import com.dordatec.gulfstream.models.utils.Identifiable

data class EngineerVisitBannerViewModel(val banner: Banner?) : Identifiable {

    override val serial = this::class.simpleName!!

    val visitDateStr get() = banner?.text
}
