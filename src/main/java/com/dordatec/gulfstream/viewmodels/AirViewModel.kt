/*
 * Adapts an air quality sensor into display values for a list row: icon, name, rounded readings
 * with styled units, state text and color, and an alert flag. Getters read the wrapped sensor on
 * each access, so changing data changes every value. Undetected sensors get a separate icon, an
 * "undetected" label and a neutral color.
 */
package com.dordatec.gulfstream.viewmodels

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import com.briletec.ui.controls.TypefaceSpanEx
import com.briletec.ui.utils.color
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.string
import com.briletec.ui.utils.tint
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.devices.air.AirQualitySensor
import com.dordatec.gulfstream.models.devices.air.AirQualityState
import com.dordatec.gulfstream.models.utils.Identifiable
import kotlin.math.roundToInt

data class AirViewModel(var data: AirQualitySensor) : Identifiable {

    /**
     * The identity comes from the wrapped sensor, so a replaced data object changes it.
     */
    override val serial get() = data.serial

    val icon
        get() = drawable(if (data.isDetected) R.drawable.ic_dev_air else R.drawable.ic_dev_air_undetected)

    val name
        get() = data.label

    /**
     * Rounds the reading and styles only the final "%" character; for example, 45.6 becomes "46
     * %". A null reading gives empty text, because the also block runs only after a value was
     * appended.
     */
    val humidity: SpannedString get() {
        val text = SpannableStringBuilder()
        data.humidity?.roundToInt()?.let { text.append(it.toString()) }?.also {
            text.append(" %")
            text.setSpan(
                TypefaceSpanEx(Utils.context, R.font.roboto_regular, 14f, color = R.color.raven),
                text.length - 1,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return SpannedString(text)
    }

    /**
     * For example, 21.4 becomes "21 °C". The span starts two characters from the end, so it covers
     * "°C" but not the space.
     */
    val temperature: SpannedString get() {
        val text = SpannableStringBuilder()
        data.temperature?.roundToInt()?.let { text.append(it.toString()) }?.also {
            text.append(" °C")
            text.setSpan(
                TypefaceSpanEx(Utils.context, R.font.roboto_regular, 14f, color = R.color.raven),
                text.length - 2,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return SpannedString(text)
    }

    /**
     * When detected, the text comes from the quality state; otherwise it is the undetected string.
     */
    val state get() = string(if (data.isDetected) data.airQualityState.nameId else R.string.undetected)
    val stateColor get() = if (data.isDetected) data.airQualityState.color else color(R.color.raven)

    val isDetected get() = data.isDetected
    /**
     * An alert needs a detected sensor and one of the three dirtiest states.
     */
    val hasAlert get() = isDetected && data.airQualityState in arrayOf(
        AirQualityState.HIGH_DIRTY, AirQualityState.CRITICAL_DIRTY, AirQualityState.ULTIMATE_DIRTY
    )
    /**
     * The bell icon is tinted with stateColor, which is the neutral color when the sensor is
     * undetected.
     */
    val alertIcon get() = tint(drawable(R.drawable.ic_notification), stateColor)
}
