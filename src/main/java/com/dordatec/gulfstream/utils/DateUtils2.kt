/*
 * Formats Unix timestamps as short labels that depend on how recent they are, in a fixed UTC
 * offset, and parses date strings into millis. millisToSmartFormat drops the milliseconds and
 * delegates to secondsToSmartFormat. secondsToSmartFormat builds calendars with calenderBy for the
 * timestamp, for now and for yesterday, all in the same offset zone. It compares them with
 * inOneDay and the year field, then picks a pattern and an optional Today/Yesterday prefix.
 * toMillis is separate and parses in GMT.
 */
package com.dordatec.gulfstream.utils

import com.briletec.ui.utils.string
import com.ironwaterstudiolegacy.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.currentAgreement
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object DateUtils2 {

    fun millisToSmartFormat(
        utcMillis: Long,
        tzoSeconds: Int = currentAgreement().timeZone.offsetSeconds,
        dayFormat: String? = "HH:mm",
        thisYearFormat: String? = "dd MMMM",
        fullDateFormat: String? = string(R.string.full_date_format),
        todayText: String = string(R.string.today),
        yesterdayText: String = string(R.string.yesterday),
        prefixOnlyIfExists: Boolean = false
    ): String {
        return secondsToSmartFormat(utcMillis / 1000, tzoSeconds, dayFormat, thisYearFormat, fullDateFormat, todayText, yesterdayText, prefixOnlyIfExists)
    }

    fun secondsToSmartFormat(
        utcSeconds: Long,
        tzoSeconds: Int = currentAgreement().timeZone.offsetSeconds,
        dayFormat: String? = "HH:mm",
        thisYearFormat: String? = "dd MMMM HH:mm",
        fullDateFormat: String? = string(R.string.full_date_format),
        todayText: String = string(R.string.today),
        yesterdayText: String = string(R.string.yesterday),
        prefixOnlyIfExists: Boolean = false
    ): String {
        // Negative timestamps produce an empty label rather than a pre-1970 date.
        if (utcSeconds < 0) return ""
        val calendar = calenderBy(utcSeconds, tzoSeconds)
        val nowCalendar = calenderBy(tzoSeconds)
        // Yesterday is now minus one calendar day, so the check works across month and year
        // boundaries.
        val yesterdayCalendar = calenderBy(tzoSeconds).apply { add(Calendar.DATE, -1) }
        val dateFormat: SimpleDateFormat
        var prefix = ""
        when {
            // Branch order matters because the first match wins. With a null or empty dayFormat, a
            // timestamp from today skips both day branches and falls through to thisYearFormat.
            dayFormat != null && dayFormat.isNotEmpty() && calendar.inOneDay(nowCalendar) -> {
                dateFormat = SimpleDateFormat(dayFormat, Locale.getDefault())
                if (todayText.isNotEmpty()) prefix = "$todayText "
            }
            dayFormat != null && dayFormat.isNotEmpty() && calendar.inOneDay(yesterdayCalendar) -> {
                dateFormat = SimpleDateFormat(dayFormat, Locale.getDefault())
                if (yesterdayText.isNotEmpty()) prefix = "$yesterdayText "
            }
            // Same year only, so a date from last December shown in January uses fullDateFormat.
            thisYearFormat != null && thisYearFormat.isNotEmpty() && calendar[Calendar.YEAR] == nowCalendar[Calendar.YEAR] ->
                dateFormat = SimpleDateFormat(thisYearFormat, Locale.getDefault())
            // When every applicable pattern is null or empty, the else branch returns an empty
            // string.
            fullDateFormat != null && fullDateFormat.isNotEmpty() ->
                dateFormat = SimpleDateFormat(fullDateFormat, Locale.getDefault())
            else -> return ""
        }
        // SimpleDateFormat defaults to the device zone, so it is aligned with the offset zone to
        // keep the printed hour consistent with the day checks.
        dateFormat.timeZone = calendar.timeZone

        // With prefixOnlyIfExists, a prefixed result is just the label. For example, "Today "
        // trims to "Today" and the time is omitted. The trim also strips the trailing space left
        // when the pattern output is empty.
        return (if (prefix.isEmpty() || !prefixOnlyIfExists) prefix + dateFormat.format(calendar.time) else prefix).trim { it <= ' ' }
    }

    /**
     * The offset is converted from seconds to milliseconds before the zone is looked up.
     */
    fun calenderBy(tzoSeconds: Int): Calendar = Calendar.getInstance(DateUtils.getTimeZone(tzoSeconds * 1000))
    /**
     * utc receives the seconds value that secondsToSmartFormat passes in.
     */
    fun calenderBy(utc: Long, tzoSeconds: Int): Calendar = calenderBy(tzoSeconds).apply { time = Utils.fromUnixTimeStamp(utc) }

    fun toMillis(date: String, format: String): Long? =
        try {
            // GMT keeps the result independent of the device zone, so "00:00" parses to 0 millis
            // of that day.
            val parseFormat = SimpleDateFormat(format, Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("GMT")
            }
            val parsedDate = parseFormat.parse(date)
            val millis = parsedDate?.time
            millis
        } catch (e: ParseException) {
            null
        }

    /**
     * Compares day of month, month and year. This is meaningful only when both calendars share a
     * zone, as they do in secondsToSmartFormat.
     */
    fun Calendar.inOneDay(c: Calendar): Boolean {
        return this[Calendar.DATE] == c[Calendar.DATE] &&
                this[Calendar.MONTH] == c[Calendar.MONTH] &&
                this[Calendar.YEAR] == c[Calendar.YEAR]
    }
}
