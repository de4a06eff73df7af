/*
 * Holds a date range as text plus a count of remaining days, and parses each bound to epoch
 * milliseconds whenever it is read.
 */
package com.dordatec.gulfstream.models.suspensions

import com.dordatec.gulfstream.utils.DateUtils

import java.text.ParseException

data class AvailableDays(
    var from: String? = null,
    var to: String? = null,
    var daysLeft: Int = 0
) {
    /**
     * Nothing is cached, so each read parses again; the Throws annotation exposes the
     * ParseException from malformed text to Java callers.
     */
    @get:Throws(ParseException::class)
    val fromMillis: Long
        get() = DateUtils.appDateTimeFormatter().parse(from).time

    @get:Throws(ParseException::class)
    val toMillis: Long
        get() = DateUtils.appDateTimeFormatter().parse(to).time
}
