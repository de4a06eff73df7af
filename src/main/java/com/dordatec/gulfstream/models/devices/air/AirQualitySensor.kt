/*
 * Models an air quality sensor as a BaseDevice whose four optional readings (humidity,
 * temperature, pressure, air quality index) are filled in from outside. The BaseDevice members are
 * derived from these fields, and the sensor counts as detected once any reading is present.
 * Humidity and temperature are also rendered as plain text and as styled spans for display.
 */
package com.dordatec.gulfstream.models.devices.air

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import com.briletec.requests.serializers.Ignore
import com.briletec.ui.controls.TypefaceSpanEx
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.manager.core.LoadState

class AirQualitySensor : BaseDevice {

    var id: Int? = null
    var icon: Icon? = null
    var name: String? = null
    var humidity: Float? = null
    var temperature: Float? = null
    var airPressure: Float? = null
    var airQuality: Int? = null
    @Ignore
    override var loadState = LoadState.COMPLETE

    /**
     * A null id gives an empty serial rather than the text "null".
     */
    override val serial: String get() = id?.toString() ?: ""
    override val type: DeviceType get() = DeviceType.AIR_QUALITY_SENSOR
    override val image: Icon? get() = icon
    override val label: String get() = name ?: ""
    override val iconId: Int get() = R.drawable.ic_devices_icn_air
    /**
     * True as soon as any one of the four readings is non-null, even if the others are missing.
     */
    override val isDetected: Boolean get() = humidity != null || temperature != null || airPressure != null || airQuality != null

    /**
     * The raw index may be null and is passed to getByIndex unchanged.
     */
    val airQualityState: AirQualityState
        get() = AirQualityState.getByIndex(airQuality)

    /**
     * Example: humidity 45.5 and temperature 21.0 give "45.5 %   21.0 °C". If only one reading is
     * set, only that part appears, and if neither is set the builder is empty.
     */
    fun getSummary(): StringBuilder {
        val summary = StringBuilder()
        humidity?.let {
            summary.append(it.toString())
            summary.append(" %")
        }

        temperature?.let {
            val temperature = it
            // The three-space separator is added only when a humidity part came first.
            if (summary.isNotEmpty()) summary.append("   ")
            summary.append(temperature)
            summary.append(" \u00B0C")
        }

        return summary
    }

    val humidityDecorated: SpannedString
        get() {
            val spannableStringBuilder = SpannableStringBuilder()
            humidity?.let { value ->
                spannableStringBuilder.append(value.toString())
                // The setSpan arguments are evaluated after the append, so the length already
                // includes " %". The span therefore covers only the "%" sign: for "45.5 %" (length
                // 6) it runs from 5 to 6.
                spannableStringBuilder
                    .append(" %")
                    .setSpan(TypefaceSpanEx(Utils.context, R.font.roboto_regular, 14f, colorRes = R.color.gray7),
                        spannableStringBuilder.length - 1,
                        spannableStringBuilder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
            }
            // Returns an immutable snapshot, which is empty when humidity is null.
            return SpannedString(spannableStringBuilder)
        }

    val temperatureDecorated: SpannedString get() {
        val spannableStringBuilder = SpannableStringBuilder()
        temperature?.let { value ->
            spannableStringBuilder.append(value.toString())
            // The span covers the last two characters, "°C": for "21.0 °C" (length 7) it runs from
            // 5 to 7, so the space keeps the number's style.
            spannableStringBuilder
                    .append(" \u00B0C")
                    .setSpan(TypefaceSpanEx(Utils.context, R.font.roboto_regular, 14f, colorRes = R.color.gray7),
                            spannableStringBuilder.length - 2,
                            spannableStringBuilder.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
        }
        return SpannedString(spannableStringBuilder)
    }

    /**
     * Gives the same text as the temperature part of getSummary, but without styling, and an empty
     * string when there is no reading.
     */
    fun getTemperatureFormatted() = temperature?.let { "$it \u00B0C" } ?: ""
}
