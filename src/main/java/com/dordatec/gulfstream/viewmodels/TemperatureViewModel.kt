/*
 * Adapts a temperature sensor for display with an icon, a label, a styled degree reading and an
 * error text. The error text is non-empty only when the sensor is undetected, and hasError and
 * nameMaxLines derive from it. As a result, the name gets one line when the error shows and two
 * otherwise.
 */
package com.dordatec.gulfstream.viewmodels

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import com.briletec.ui.controls.TypefaceSpanEx
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.devices.Temperature
import com.dordatec.gulfstream.models.utils.Identifiable

data class TemperatureViewModel(
    var data: Temperature
) : Identifiable {
    override val serial: String
        get() = data.serial

    val icon: Drawable
        get() = drawable(if (data.isDetected) R.drawable.ic_dev_temperature else R.drawable.ic_icn_dev_temperature_no_st)

    val name: String
        get() = data.label

    val degrees: SpannedString
        get() {
            val sb = SpannableStringBuilder()
            // A null reading is formatted as 0. The span below assumes the formatted template is
            // at least two characters long.
            sb.append(string(R.string.degrees_template, data.degrees ?: 0))
            // Styles the trailing two characters (the unit) of the formatted value
            sb.setSpan(TypefaceSpanEx(Utils.context, R.font.roboto_regular, 14F, 2, 0, R.color.raven), sb.length - 2, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return SpannedString(sb)
        }

    val error: String
        get() = if (!data.isDetected) {
            string(R.string.undetected)
        } else ""

    val hasError: Boolean
        get() = error.isNotEmpty()

    val nameMaxLines: Int
        get() = if (hasError) 1 else 2

}
