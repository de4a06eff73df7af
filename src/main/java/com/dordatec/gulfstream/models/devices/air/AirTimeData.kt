package com.dordatec.gulfstream.models.devices.air

import android.text.format.DateUtils
import java.io.Serializable

/**
 * An air sample with its unix time in seconds.
 */
class AirTimeData(
    val info: AirHistoryInfo,
    val time: Int
) : Serializable {

    /** Whether the sample was taken today, in the phone's time zone. */
    fun isToday(): Boolean = DateUtils.isToday(time * 1000L)
}
