/*
 * Banner record; it counts as supported only when its type code is present.
 */
package com.dordatec.gulfstream.models.banners

data class Banner(
    val id: Int,
    val code: BannerType?,
    val mobileAppImageId: Int? = -1,
    var text: String? = "",
    var transferTo: String? = ""
) {
    val isSupported get() = code != null
    val imageId: Int get() = 0
}
