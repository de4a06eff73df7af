/*
 * Turns one air quality sensor's readings into styled text. Humidity and temperature show a large
 * dark value followed by a smaller gray unit, and pressure is converted, shown to two decimals and
 * followed by its unit on a new line. Each getter builds new text on every access and gives empty
 * text when the sensor or the reading is null.
 */
package com.dordatec.gulfstream.viewmodels

import android.text.SpannableStringBuilder
import com.briletec.ui.controls.append
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.devices.air.AirQualitySensor
import com.dordatec.gulfstream.models.devices.manager.AirSensorManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager

data class AirQualitySensorViewModel(var sensor: AirQualitySensor? = null) {

    /**
     * Reads the first AirSensorManager among the shared devices, and is false when there is none.
     */
    val airSensorsStatusInProgress: Boolean
        get() = DevicesManager.current().devices
            .filterIsInstance<AirSensorManager>().firstOrNull()?.totalInProgress ?: false

    val humidityFormatted
        get() = SpannableStringBuilder().apply {
            sensor?.humidity?.let {
                append(Utils.context, R.font.roboto_regular, 17f, color = R.color.gray1,
                    text = "$it")
                append(Utils.context, R.font.roboto_regular, 14f, color = R.color.gray7,
                    text = "  %")
            }
        }

    val temperatureFormatted
        get() = SpannableStringBuilder().apply {
            sensor?.temperature?.let {
                append(Utils.context, R.font.roboto_regular, 17f, color = R.color.gray1,
                    text = "$it")
                append(Utils.context, R.font.roboto_regular, 14f, color = R.color.gray7,
                    text = " °C")
            }
        }

    // Converts hPa to mmHg
    val pressureFormatted
        get() = SpannableStringBuilder().apply {
            // For example, 1013.25 hPa times the factor gives about 760.002, shown as "760.00"
            // (the decimal separator follows the default locale).
            sensor?.airPressure?.let { it * 0.75006375541921 }?.let {
                append(Utils.context, R.font.roboto_regular, 17f, color = R.color.gray1,
                    text = String.format("%.2f", it))
                append(Utils.context, R.font.roboto_regular, 12f, color = R.color.gray7,
                    text = "\n${Utils.context.getString(R.string.millimeters_of_mercury)}")
            }
        }

    /**
     * Both the quality label and its color are null when there is no sensor or no state.
     */
    val qualityText
        get() = sensor?.airQualityState?.getName()

    val qualityTextColor
        get() = sensor?.airQualityState?.color
}
