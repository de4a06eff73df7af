package com.dordatec.gulfstream.models.reports

import java.io.Serializable

/**
 * A time window, e.g. of an engineer's visit; both ends are date-time strings in the server's
 * format.
 */
data class TimePeriod(
    val from: String? = null,
    val to: String? = null
) : Serializable
