/*
 * Builds the styled display text for a rouble total: the formatted amount in a 17-size medium
 * font, a space, then the rubles symbol at 16. The highlightInRed flag, set after construction,
 * turns both parts red.
 */
package com.dordatec.gulfstream.models.payments

import android.text.SpannableStringBuilder
import com.briletec.ui.controls.append
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.utils.NumberUtils

data class TotalPrice(var totalPrice: Float? = 0f) {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var highlightInRed = false

    /**
     * Returns an empty builder when totalPrice is null. Example: 1500f without highlight gives the
     * amount in gray1, a space, and the symbol in gray7.
     */
    fun getFormattedTotalPrice(): SpannableStringBuilder {
        val price = SpannableStringBuilder()
        totalPrice?.let {
            totalPrice?.let {
                price.append(
                    Utils.context,
                    R.font.roboto_medium,
                    17f,
                    color = if (highlightInRed) R.color.red else R.color.gray1,
                    // negative totals are shown as zero
                    text = NumberUtils.formatRubles(Utils.context, if (it.toFloat() < 0f) 0f else it.toFloat(), false, false)
                )
                price.append(" ")
                price.append(
                    Utils.context,
                    R.font.roboto_medium,
                    16f,
                    color = if (highlightInRed) R.color.red else R.color.gray7,
                    text = string(R.string.rubles_symbol)
                )
            }
        }
        return price
    }
}
