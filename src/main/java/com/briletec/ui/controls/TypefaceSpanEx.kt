package com.briletec.ui.controls

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.MetricAffectingSpan
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * A span setting font ([font] resource), text size ([size] in [unit], a TypedValue unit),
 * [style] (Typeface.BOLD …) and colour (resource [colorRes], also accepted as [color]).
 */
class TypefaceSpanEx @JvmOverloads constructor(
    context: Context,
    @FontRes font: Int,
    size: Float,
    unit: Int = TypedValue.COMPLEX_UNIT_SP,
    style: Int? = Typeface.NORMAL,
    @ColorRes colorRes: Int? = null,
    @ColorRes color: Int? = null
) : MetricAffectingSpan() {

    private val typeface: Typeface? = try {
        ResourcesCompat.getFont(context, font)?.let { if (style != null && style != Typeface.NORMAL) Typeface.create(it, style) else it }
    } catch (e: Exception) {
        null
    }

    private val textSizePx: Float = TypedValue.applyDimension(unit, size, context.resources.displayMetrics)

    private val textColor: Int? = (colorRes ?: color)?.takeIf { it != 0 }?.let { ContextCompat.getColor(context, it) }

    override fun updateMeasureState(paint: TextPaint) = apply(paint)

    override fun updateDrawState(paint: TextPaint) = apply(paint)

    private fun apply(paint: TextPaint) {
        typeface?.let { paint.typeface = it }
        paint.textSize = textSizePx
        textColor?.let { paint.color = it }
    }
}

/**
 * Appends [text] (or [str]) styled with a [TypefaceSpanEx] of the given font, size, unit, style
 * and colour resource (named [color], [colorId], [colorRes] or [colorResId]).
 */
fun SpannableStringBuilder.append(
    context: Context,
    @FontRes font: Int,
    size: Float,
    unit: Int = TypedValue.COMPLEX_UNIT_SP,
    style: Int? = Typeface.NORMAL,
    @ColorRes color: Int? = null,
    @ColorRes colorId: Int? = null,
    @ColorRes colorRes: Int? = null,
    @ColorRes colorResId: Int? = null,
    text: CharSequence? = null,
    str: CharSequence? = null
): SpannableStringBuilder {
    val value = text ?: str ?: return this
    val start = length
    append(value)
    setSpan(
        TypefaceSpanEx(context, font, size, unit, style, color ?: colorId ?: colorRes ?: colorResId),
        start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return this
}

/**
 * The string [id] with its marked parts (`<annotation>` tags) made clickable: the i-th part gets
 * the spans of [spans] and runs the i-th of [clicks]. A string without marks is made clickable
 * whole. The TextView showing it needs a LinkMovementMethod.
 */
fun Context.clickableText(
    @StringRes id: Int,
    spans: () -> List<Any> = { emptyList() },
    clicks: List<() -> Unit> = emptyList()
): CharSequence {
    val source = getText(id)
    val result = SpannableString(source)
    val marks = (source as? Spanned)?.getSpans(0, source.length, android.text.Annotation::class.java)
        ?.sortedBy { (source as Spanned).getSpanStart(it) }
        ?.map { (source as Spanned).getSpanStart(it) to source.getSpanEnd(it) }
        ?.takeIf { it.isNotEmpty() }
        ?: listOf(0 to source.length)
    marks.forEachIndexed { index, (start, end) ->
        spans().forEach { result.setSpan(it, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        clicks.getOrNull(index)?.let { click ->
            result.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = click()

                override fun updateDrawState(ds: TextPaint) {
                    // Colour and underline come from the given spans.
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return result
}
