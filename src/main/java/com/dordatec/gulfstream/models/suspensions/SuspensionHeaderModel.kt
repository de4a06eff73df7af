/*
 * Gives the suspension screen header a plural day count and shows the banner only when a tariff is
 * set.
 */
package com.dordatec.gulfstream.models.suspensions

import android.view.View
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R

data class SuspensionHeaderModel(
    var days: Int = 0,
    var tariff: TariffModel? = null
) {

    val daysText: String
        get() = Utils.context.resources.getQuantityString(R.plurals.days, days, days)

    val bannerVisibility: Int
        get() = if (tariff == null) View.GONE else View.VISIBLE
}
