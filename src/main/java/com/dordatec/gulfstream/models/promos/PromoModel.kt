/*
 * Holds one promotion's texts, rules, prices, action and icon ids, and turns its description and
 * promo line into styled text. The short getters pass default colour ids to descrFormatted and
 * promoFormatted. Each call builds a fresh immutable SpannedString from the current descr or promo
 * value.
 */
package com.dordatec.gulfstream.models.promos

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

data class PromoModel(
        var id: Int = 0,
        var title: String? = null,
        var descr: String? = null,
        val descrHighlight: String? = null,
        var promo: String? = null,
        val promoStrikeThrough: String? = null,
        val slogan: String? = null,
        var rules: List<PromoRule>? = null,
        val prices: List<PromoPrice>? = null,
        val action: PromoAction = PromoAction.SHARE_URL,
        val actionName: String? = null,
        var url: String? = null,
        var fullDescr: String? = null,
        var hint: String? = null,
        var smallIcon: Int = 0,
        var largeIcon: Int = 0
) : Serializable {
    /**
     * Computed once at construction, unlike the getters below, so assigning fullDescr later does
     * not change it; equals and copy use only constructor properties, not these.
     */
    val hasFullDescr = !fullDescr.isNullOrEmpty()
    val hasSlogan = !slogan.isNullOrEmpty()
    val hasDescrAlternative get() = hasFullDescr || hasSlogan
    val actionFormatted get() = actionName ?: string(R.string.share_link)
    /**
     * Elvis only skips null: with fullDescr = "" and hint = "Tap" this yields "", so
     * hasFullDescrOrHint is false.
     */
    val fullDescrOrHint get() = fullDescr ?: hint
    val hasHint get() = !hint.isNullOrEmpty()
    val hasFullDescrOrHint get() = !fullDescrOrHint.isNullOrEmpty()
    val descrFormatted get() = descrFormatted(R.color.gray1)
    val promoFormatted get() = promoFormatted(R.color.gray7)

    fun descrFormatted(highlightColorId: Int): SpannedString {
        val descr = SpannableStringBuilder()
        descr.append(this.descr)
        // build spanned string and set span
        descrHighlight?.takeIf { it.isNotEmpty() }?.let {
            // Only the first occurrence is styled: descr "Save 20% on 20% items" with highlight
            // "20%" gives start 5 and a span over 5 until 8; if the highlight is absent, the text
            // comes back unstyled.
            val startIndex = descr.indexOf(it)
            if (startIndex >= 0) {
                val descrHighlightSpan = TypefaceSpanEx(Utils.context, R.font.roboto_medium, 14f, TypedValue.COMPLEX_UNIT_SP, 0, highlightColorId)
                descr.setSpan(descrHighlightSpan, startIndex, startIndex + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return SpannedString(descr)
    }

    fun promoFormatted(strikeColorId: Int): SpannedString {
        val promo = SpannableStringBuilder()
        promo.append(this.promo)
        // build spanned string and set span
        promoStrikeThrough?.takeIf { it.isNotEmpty() }?.let {
            val startIndex = promo.indexOf(it)
            if (startIndex >= 0) {
                val strikeSpan = TypefaceSpanEx(Utils.context, R.font.roboto_regular, 18f, TypedValue.COMPLEX_UNIT_SP, 0, strikeColorId)
                promo.setSpan(strikeSpan, startIndex, startIndex + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Both spans cover the same range, one setting font, size and colour and one
                // drawing the strike line.
                promo.setSpan(StrikethroughSpan(), startIndex, startIndex + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return SpannedString(promo)
    }
}
