/*
 * Presents one DatePeriod as a selectable day. It wraps each of the period's times in a
 * VisitTimeViewModel and turns the yyyy-MM-dd date into a day label and a short date.
 */
package com.dordatec.gulfstream.viewmodels.reports

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.reports.DatePeriod
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

data class VisitDayViewModel(val date: DatePeriod) {

    /**
     * These are built once at construction, so the checked flags on the times survive between
     * reads; currentTime reads them.
     */
    val timesViewModels
            = date.times.map { VisitTimeViewModel(it) }

    val dayFormatted: String
        get() = date.date.dayNameFromDate()

    private fun String?.dayNameFromDate(): String {
        if(this == null) return string(R.string.unknown)
        val c = Calendar.getInstance()
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // parse throws ParseException on text it cannot read. Only a null result falls back to the
        // current time, which then reads as today.
        val d = df.parse(this)?.let { d ->
            d.time
        } ?: c.timeInMillis
        c.timeInMillis = d
        // Only the day-of-year field is compared, so the year plays no part. Calendar.add rolls
        // December 31 over to January 1 for the tomorrow check.
        if(c.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
            return string(R.string.today)
        }
        val tomorrow = Calendar.getInstance()
        tomorrow.add(Calendar.DAY_OF_YEAR, 1)
        if(tomorrow.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR)) {
            return string(R.string.tomorrow)
        }

        val outputFormat = SimpleDateFormat("EEEE", Locale.getDefault())
        val dateName = outputFormat.format(Date(c.timeInMillis))
        // The first letter of the locale's full weekday name is upper-cased, so "monday" becomes
        // "Monday".
        val firstSymbol = dateName.getOrNull(0)
        val firstUpperSymbol = firstSymbol?.uppercaseChar()
        return "${firstUpperSymbol ?: ""}${dateName.subSequence(1, dateName.length)}"
    }

    val dayDate: Date?
        get() {
            date.date?.let {
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                return sdf.parse(it)
            }
            return null
        }

    val dateFormatted: String?
        get() {
            dayDate.let {
                return if (it != null)
                    SimpleDateFormat(string(R.string.day_month_format), Locale.getDefault()).format(it)
                else
                    null
            }
        }

    var isChecked: Boolean = false

    var isClickable = true

    val hasTimes: Boolean
        get() {
            return !date.times.isNullOrEmpty()
        }

    val currentTime: VisitTimeViewModel?
        get() {
            return timesViewModels.firstOrNull { it.isChecked }
        }

}
