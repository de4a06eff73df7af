package com.dordatec.gulfstream.models.devices.air

import java.io.Serializable

/**
 * An air sample with its unix time in seconds.
 */
class AirTimeData(
    val info: AirHistoryInfo,
    val time: Int
) : Serializable
