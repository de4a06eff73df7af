/*
 * Holds a device serial and candidate camera models, and derives selection state, an image and
 * styled labels from the first model flagged as selected. Each getter rescans items on every call,
 * so flipping a model's selected flag changes later results with no other update step.
 */
package com.dordatec.gulfstream.viewmodels

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned

import com.briletec.ui.controls.TypefaceSpanEx
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R

data class IpCameraModelSelectionViewModel(
    val serial: String,
    val items: List<IpCameraModelViewModel>
) {

    fun getSelected() = items.firstOrNull { it.selected }

    /**
     * Next becomes enabled as soon as any model is selected.
     */
    val nextEnabled get() = getSelected() != null

    /**
     * Falls back to the generic camera drawable when nothing is selected or the image lookup
     * yields null.
     */
    fun getSelectedImage(): Drawable = getSelected()?.type?.image ?: drawable(R.drawable.ic_camera_model)

    fun getModelFormatted(): SpannableString {
        // With no selection, the not-recognized text becomes the name that is located and styled
        // below.
        val modelName = getSelected()?.type?.nameText ?: string(R.string.not_recognized)

        val text = string(R.string.device_model_template, modelName)
        val spannable = SpannableString(text)
        val typeface_span = TypefaceSpanEx(
            Utils.context,
            R.font.roboto_bold,
            18f,
            2,
            colorRes = R.color.white
        )
        // Bold white 18f styling starts at the first occurrence of the name in the template text
        // and runs to its end.
        spannable.setSpan(typeface_span, spannable.indexOf(modelName), spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannable
    }

    fun getSerialFormatted(): SpannableString {
        val text = string(R.string.device_number, serial)
        val spannable = SpannableString(text)
        val typeface_span = TypefaceSpanEx(
            Utils.context,
            R.font.roboto_bold,
            18f,
            2,
            colorRes = R.color.white
        )
        // Same styling as the model label, from the first occurrence of serial to the end of the
        // text.
        spannable.setSpan(typeface_span, spannable.indexOf(serial), spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannable
    }
}
