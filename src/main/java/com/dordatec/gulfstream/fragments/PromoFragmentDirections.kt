/*
 * Exposes the promo-to-device-order action as NavDirections with no arguments attached.
 */
package com.dordatec.gulfstream.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordatec.gulfstream.R

class PromoFragmentDirections private constructor() {
    companion object {
        fun actionPromoToDeviceOrder(): NavDirections = ActionOnlyNavDirections(R.id.action_promo_to_deviceOrder)
    }
}
