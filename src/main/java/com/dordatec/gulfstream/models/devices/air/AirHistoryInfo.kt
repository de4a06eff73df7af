package com.dordatec.gulfstream.models.devices.air

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One air sample of a sensor's history. [airQuality] is the server's one-based quality index
 * (see [AirQualityState.getByIndex]). The field names follow AirQualitySensor.
 */
class AirHistoryInfo(
    val temperature: Float = 0F,
    val humidity: Float = 0F,
    @SerializedName("airPressure")
    val pressure: Float = 0F,
    private val airQuality: Int? = null
) : Serializable {

    /**
     * A sample averaged from others; [qualityValue] is an averaged [AirQualityState.getValue] and
     * is turned back into the state it falls in.
     */
    constructor(temperature: Float, humidity: Float, pressure: Float, qualityValue: Float) :
            this(temperature, humidity, pressure, AirQualityState.getByValue(qualityValue).serverIndex)

    val quality: AirQualityState
        get() = AirQualityState.getByIndex(airQuality)

    companion object {
        /**
         * A sample with no readings: every value is Float.MIN_VALUE, which charts treat as a gap,
         * and the quality is UNKNOWN.
         */
        @JvmStatic
        fun createEmpty() = AirHistoryInfo(
            Float.MIN_VALUE, Float.MIN_VALUE, Float.MIN_VALUE, AirQualityState.UNKNOWN.serverIndex
        )
    }
}
