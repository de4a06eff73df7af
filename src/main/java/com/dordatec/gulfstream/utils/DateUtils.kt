package com.dordatec.gulfstream.utils

import android.content.Context
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Dates as the server sends them and as the app shows them. Server dates are either unix seconds
 * or text in the formats below; the object's own time zone is a fixed offset.
 */
object DateUtils {
    const val SECOND_IN_MILLIS = 1000L
    const val MINUTE_IN_MILLIS = 60 * SECOND_IN_MILLIS
    const val DAY_IN_MILLIS = 24 * 60 * MINUTE_IN_MILLIS

    private const val APP_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    private const val DATE_ONLY_FORMAT = "yyyy-MM-dd"
    private const val FULL_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
    private const val FULL_DATE_ALIAS_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX"
    private const val SUSPENSION_FULL_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS"

    /** Server date-time without a zone, e.g. 2024-05-01T10:00:00. */
    @JvmStatic
    fun appDateTimeFormatter() = SimpleDateFormat(APP_DATE_TIME_FORMAT, Locale.US)

    /** Server date-time with millis and zone, e.g. 2024-05-01T10:00:00.000+03:00. */
    @JvmStatic
    fun fullDateFormatter() = SimpleDateFormat(FULL_DATE_FORMAT, Locale.US)

    /** The same without millis, which the server also sends. */
    @JvmStatic
    fun fullDateAliasFormatter() = SimpleDateFormat(FULL_DATE_ALIAS_FORMAT, Locale.US)

    @JvmStatic
    fun timeFormatter() = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    /** A fixed-offset zone; the offset is in milliseconds. */
    @JvmStatic
    fun getTimeZone(offsetMillis: Int): TimeZone {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(offsetMillis.toLong())
        val id = String.format(Locale.US, "GMT%s%02d:%02d", if (minutes < 0) "-" else "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60)
        return TimeZone.getTimeZone(id)
    }

    /** The time zone of the selected object. */
    @JvmStatic
    fun getObjectTimeZone(): TimeZone = getTimeZone(ObjectManager.instance.timeZone.offsetMillis)

    @JvmStatic
    @JvmOverloads
    fun utcToSmartFormat(
        context: Context?,
        utcSeconds: Long,
        tzoSeconds: Int,
        fullDateFormat: String? = string(R.string.full_date_format),
        thisYearFormat: String? = "dd MMMM HH:mm",
        dayFormat: String? = "HH:mm",
        prefixOnlyIfExists: Boolean = false,
        withTodayText: Boolean = true
    ): String = DateUtils2.secondsToSmartFormat(
        utcSeconds, tzoSeconds, dayFormat, thisYearFormat, fullDateFormat,
        if (withTodayText) string(R.string.today) else "",
        if (withTodayText) string(R.string.yesterday) else "",
        prefixOnlyIfExists
    )

    @JvmStatic
    fun utcToSmartFormat(context: Context?, utcSeconds: Long, tzoSeconds: Int, prefixOnlyIfExists: Boolean) =
        utcToSmartFormat(context, utcSeconds, tzoSeconds, string(R.string.full_date_format), "dd MMMM HH:mm", "HH:mm", prefixOnlyIfExists)

    @JvmStatic
    fun utcToSmartFormat(context: Context?, utcSeconds: Long, tzoSeconds: Int, fullDateFormat: String?, thisYearFormat: String?, prefixOnlyIfExists: Boolean) =
        utcToSmartFormat(context, utcSeconds, tzoSeconds, fullDateFormat, thisYearFormat, "HH:mm", prefixOnlyIfExists)

    @JvmStatic
    @JvmOverloads
    fun millisToSmartFormat(
        context: Context?,
        utcMillis: Long,
        dayFormat: String? = "HH:mm",
        tzoSeconds: Int = ObjectManager.instance.timeZone.offsetSeconds
    ): String = DateUtils2.millisToSmartFormat(utcMillis, tzoSeconds, dayFormat)

    /** Unix seconds as the time of day in the object's zone. */
    @JvmStatic
    fun toTimeFormat(utcSeconds: Long): String = SimpleDateFormat("HH:mm", Locale.getDefault())
        .apply { timeZone = getObjectTimeZone() }.format(utcSeconds * 1000)

    /** Millis as a short date, e.g. 01.05.24. */
    @JvmStatic
    fun toShortFormat(utcMillis: Long): String = SimpleDateFormat("dd.MM.yy", Locale.getDefault()).format(utcMillis)

    /** Unix seconds as a plain date, e.g. 01.05.2024. */
    @JvmStatic
    fun toBaseFormat(utcSeconds: Long): String = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(utcSeconds * 1000)

    /** A calendar as the server's date-time text. */
    @JvmStatic
    fun toDateFormat(calendar: Calendar): String = appDateTimeFormatter().apply { timeZone = calendar.timeZone }.format(calendar.time)

    @JvmStatic
    fun toDateOnlyFormat(calendar: Calendar): String = SimpleDateFormat(DATE_ONLY_FORMAT, Locale.US).apply { timeZone = calendar.timeZone }.format(calendar.time)

    /** The date part of a server date ("2024-05-01" or "2024-05-01T…") as a calendar at midnight; today when absent. */
    @JvmStatic
    fun dateOnlyToCalendar(date: String?): Calendar {
        val calendar = Calendar.getInstance()
        val parsed = parseDateOnly(date)
        if (parsed != null) calendar.time = parsed
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }

    /** The day of a server date (its leading yyyy-MM-dd), or null when it has none. */
    private fun parseDateOnly(date: String?) = date?.takeIf { it.length >= DATE_ONLY_FORMAT.length }
        ?.let { SimpleDateFormat(DATE_ONLY_FORMAT, Locale.US).parseOrNull(it.substring(0, DATE_ONLY_FORMAT.length)) }

    /** Whole days from one calendar to the other. */
    @JvmStatic
    fun getDaysDifference(from: Calendar, to: Calendar): Int =
        Math.round((to.timeInMillis - from.timeInMillis).toDouble() / DAY_IN_MILLIS).toInt()

    /** Text in one format to another; empty when it can't be read. */
    @JvmStatic
    fun convertDateFormat(date: String?, fromFormat: String, toFormat: String): String {
        val parsed = date?.let { SimpleDateFormat(fromFormat, Locale.US).parseOrNull(it) } ?: return ""
        return SimpleDateFormat(toFormat, Locale.getDefault()).format(parsed)
    }

    /** A server date-time (or date) in the given format. */
    @JvmStatic
    fun convertDateFormatTo(date: String?, toFormat: String): String {
        val parsed = date?.let { appDateTimeFormatter().parseOrNull(it) }
            ?: parseDateOnly(date)
            ?: return ""
        return SimpleDateFormat(toFormat, Locale.getDefault()).format(parsed)
    }

    @JvmStatic
    fun convertFullDateFormatTo(date: String, toFormat: String): String {
        val parsed = fullDateFormatter().parseOrNull(date) ?: fullDateAliasFormatter().parseOrNull(date) ?: return ""
        return SimpleDateFormat(toFormat, Locale.getDefault()).format(parsed)
    }

    @JvmStatic
    fun convertSuspensionFullDateFormatTo(date: String?, toFormat: String): String =
        convertDateFormat(date, SUSPENSION_FULL_DATE_FORMAT, toFormat).ifEmpty { convertDateFormatTo(date, toFormat) }
}
