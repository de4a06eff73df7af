/*
 * Wraps a Banner, exposing its image when the id resolves; descr and title are always empty, and
 * serial is the class name.
 */
package com.dordatec.gulfstream.viewmodels

import android.graphics.drawable.Drawable
import com.briletec.ui.utils.drawableOrNull
import com.dordatec.gulfstream.models.banners.Banner
import com.dordatec.gulfstream.models.utils.Identifiable

data class MainBannerViewModel(
        var data: Banner
) : Identifiable {
    override val serial: String
        get() = this::class.simpleName!!

    val image: Drawable?
        get() = drawableOrNull(data.imageId)

    val descr: String
        get() = ""

    val title: String
        get() = ""
}
