/*
 * Serializable time zone whose minute offset also yields seconds and milliseconds, e.g. 90 → 5400
 * → 5400000.
 */
package com.dordatec.gulfstream.models.agreements

import java.io.Serializable

data class TimeZoneModel(
    val id: Int = 0,
    val name: String? = null,
    val offsetMinutes: Int = 0
) : Serializable {

    val offsetSeconds : Int
        get() = offsetMinutes * 60

    val offsetMillis : Int
        get() = offsetSeconds * 1000

}
