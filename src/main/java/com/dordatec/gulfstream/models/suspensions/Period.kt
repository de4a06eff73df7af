/*
 * Stores a suspension period as two formatted date strings, which can be built from Calendar
 * values, and parses either end to epoch milliseconds on demand.
 */
package com.dordatec.gulfstream.models.suspensions

import com.briletec.requests.serializers.Ignore
import com.dordatec.gulfstream.utils.DateUtils

import java.io.Serializable
import java.util.Calendar

data class Period(
    var from: String? = null,
    var to: String? = null,
    @field:Ignore(deserialize = false) var totalDays: Int = 0
) : Serializable {

    /**
     * Both calendars are formatted through DateUtils, and totalDays keeps its default of 0.
     */
    constructor(from: Calendar, to: Calendar) : this(
        DateUtils.toDateFormat(from), DateUtils.toDateFormat(to)
    )

    val fromMillis: Long
        get() = DateUtils.appDateTimeFormatter().parse(from).time

    /**
     * ContractStatus reads this value to decide whether a suspension can still be cancelled.
     */
    val toMillis: Long
        get() = DateUtils.appDateTimeFormatter().parse(to).time
}
