/*
 * Groups a list of time periods under one date string.
 */
package com.dordatec.gulfstream.models.reports

data class DatePeriod(
    val date: String,
    val times: ArrayList<TimePeriod>
)
