/*
 * Describes one price option of a promotion and renders its current and former price as styled
 * text. promoPriceFormatted always yields the number, a space and the ruble symbol from resources,
 * then "/" plus the period when one is set; only the symbol and period get the larger red type.
 * priceFormatted builds the same shape in smaller grey type and strikes it all through. It returns
 * empty text when price is null, which callers can check first with hasPrice.
 */
package com.dordatec.gulfstream.models.promos

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StrikethroughSpan
import android.util.TypedValue
import com.briletec.ui.controls.TypefaceSpanEx
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import java.io.Serializable

data class PromoPrice(
        val title: String? = null,
        val descr: String? = null,
        val promoPrice: Float = 0f,
        val price: Float? = null,
        val subscriptionPeriod: String? = null) : Serializable {
    val hasPrice get() = price != null
    /**
     * descr is a val, so after the null check it is smart-cast and isNotEmpty needs no safe call.
     */
    val hasDescr get() = descr != null && descr.isNotEmpty()

    val promoPriceFormatted: SpannedString
        get() {
            // build formatted price
            val priceBuilder = SpannableStringBuilder()
            // toInt drops the fraction toward zero, so 299.9f shows as "299"; with period "month"
            // the result reads "299 ", then the symbol, then "/month".
            priceBuilder.append(promoPrice.toInt().toString())
            priceBuilder.append(" ")
            // build ruble symbol
            val rubleSpanString = SpannableString(string(R.string.rubles_symbol))
            // Only the symbol and period get spans; the number and space before them carry none.
            val rublePriceCurrencySpan = TypefaceSpanEx(Utils.context, R.font.roboto_light, 16f, TypedValue.COMPLEX_UNIT_SP, 0, R.color.red)
            rubleSpanString.setSpan(rublePriceCurrencySpan, 0, rubleSpanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            priceBuilder.append(rubleSpanString)
            // build additional styled subscription period (if exists)
            if (!subscriptionPeriod.isNullOrEmpty()) {
                val subscriptionPeriodSpanString = SpannableString("/$subscriptionPeriod")
                val subscriptionPeriodSpan = TypefaceSpanEx(Utils.context, R.font.roboto_light, 16f, TypedValue.COMPLEX_UNIT_SP, 0, R.color.red)
                subscriptionPeriodSpanString.setSpan(subscriptionPeriodSpan, 0, subscriptionPeriodSpanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                priceBuilder.append(subscriptionPeriodSpanString)
            }
            return SpannedString(priceBuilder)
        }

    val priceFormatted: SpannedString
        get() {
            // build formatted price
            val priceBuilder = SpannableStringBuilder()
            // Left empty when price is null, so a missing former price renders as nothing rather
            // than as zero.
            if (price != null) {
                priceBuilder.append(price.toInt().toString())
                priceBuilder.append(" ")
                // build ruble symbol
                val rubleSpanString = SpannableString(string(R.string.rubles_symbol))
                val rubleSpan = TypefaceSpanEx(Utils.context, R.font.roboto_light, 12f, TypedValue.COMPLEX_UNIT_SP, 0, R.color.gray7)
                rubleSpanString.setSpan(rubleSpan, 0, rubleSpanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                priceBuilder.append(rubleSpanString)
                // build additional styled subscription period (if exists)
                if (!subscriptionPeriod.isNullOrEmpty()) {
                    val subscriptionPeriodSpanString = SpannableString("/$subscriptionPeriod")
                    val subscriptionPeriodSpan = TypefaceSpanEx(Utils.context, R.font.roboto_light, 12f, TypedValue.COMPLEX_UNIT_SP, 0, R.color.gray7)
                    subscriptionPeriodSpanString.setSpan(subscriptionPeriodSpan, 0, subscriptionPeriodSpanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    priceBuilder.append(subscriptionPeriodSpanString)
                }
                // build strike
                priceBuilder.setSpan(StrikethroughSpan(), 0, priceBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return SpannedString(priceBuilder)
        }
}
