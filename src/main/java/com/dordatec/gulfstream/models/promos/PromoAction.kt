package com.dordatec.gulfstream.models.promos

/**
 * What a promo's button does: share its link, open it, or order an IP camera.
 */
enum class PromoAction {
    SHARE_URL,
    OPEN_URL,
    IP_CAMERA
}
