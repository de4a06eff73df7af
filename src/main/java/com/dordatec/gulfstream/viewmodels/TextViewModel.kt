/*
 * Supplies display text either as a plain string, which wins when set, or from a string resource
 * whose brace-marked segments are styled. The resource path spans each brace pair first, then
 * strips the braces so the spans stay on the remaining text.
 */
package com.dordatec.gulfstream.viewmodels

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import com.briletec.ui.controls.TypefaceSpanEx
import com.briletec.ui.utils.text
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import java.util.regex.Pattern

data class TextViewModel(
    var text: String? = null,
    var textResId: Int? = null
) {
    val formattedText: CharSequence?
        get() = text ?: textResId?.formattedText

    private val Int.formattedText: CharSequence?
        get() {
            val txtSequence: CharSequence = text(this)
            val spannableText = SpannableStringBuilder(txtSequence)
            // Text wrapped in braces gets a highlighted style, then the braces are removed
            val matcher = Pattern.compile("\\{.+?\\}").matcher(spannableText)
            while (matcher.find()) {
                spannableText.setSpan(TypefaceSpanEx(Utils.context, R.font.roboto_regular, 20F, 2, 0, R.color.gray1), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            var span: CharSequence = spannableText
            // This strips every brace, including unpaired ones that never received a span.
            while (span.contains("{") || span.contains("}")) {
                span = TextUtils.replace(span, arrayOf("{", "}"), arrayOf("", ""))
            }
            return span
        }

}
