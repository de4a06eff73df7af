/*
 * Holds one serializable event record, with its time in seconds, and builds display text from it.
 * The title joins the caption with an area or zone name. The info and user text take the first
 * non-empty of several user fields. Dates are formatted in the object's time zone through
 * DateUtils and ObjectManager.
 */
package com.dordatec.gulfstream.models.events

import android.content.Context
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.utils.DateUtils
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

data class Event(
        val id: Int = 0,
        val type: Int = 0,
        val date: Long = 0,
        val isCritical: Boolean = false,
        val isMedia: Boolean = false,
        val content: Int = 0,
        val icon: Icon? = null,
        val info: String? = null,
        val user: String? = null,
        val userAvatar: Icon? = null,
        val caption: String? = null,
        val mediaThumbnail: Icon? = null,
        val userLogin: String? = null,
        val zoneName: String? = null,
        val panelUserName: String? = null,
        val panelUserIndex: Int? = 0,
        var videoClipWatched: Boolean = true,
        var areaCaption: String? = null) : Serializable {
    /**
     * date is in seconds, so a date of 90 gives 90000 milliseconds.
     */
    val dateMillis: Long
        get() = date * 1000

    val hasUser: Boolean
        get() = buildUser() != null

    /**
     * Prefers a non-empty areaCaption and falls back to a non-empty zoneName, returning null when
     * both are null or empty, so callers never get an empty name.
     */
    fun areaZone(): String? {
        var zone = areaCaption

        if (zone.isNullOrEmpty()) {
            zone = null
        }

        if (zone == null) {
            zone = zoneName

            if (zone.isNullOrEmpty()) {
                return null
            }
        }

        return zone
    }

    /**
     * Example: caption Door, no user, empty zoneName and areaCaption Hall gives "Door / Hall". A
     * non-empty zoneName blocks the suffix when there is no user, while with a user areaZone picks
     * the suffix.
     */
    fun buildTitle() = StringBuilder().apply {
        append(caption)

        if (!hasUser) {
            if (!zoneName.isNullOrEmpty()) {
                // Nothing to do
            } else if (!areaCaption.isNullOrEmpty()) {
                append(" / ").append(areaCaption)
            }
        } else {
            val zone = areaZone()

            if (zone != null) {
                append(" / ").append(zone)
            }
        }
    }.toString()

    /**
     * Media events show info or an empty string, while other events show the user name, which can
     * be null.
     */
    fun buildInfo() = if (isMedia) info ?: "" else buildUser()

    /**
     * Fields are tried in this order. panelUserIndex defaults to 0, so null is returned only when
     * it was set to null explicitly.
     */
    fun buildUser() = when {
        !user.isNullOrEmpty() -> user
        !userLogin.isNullOrEmpty() -> userLogin
        !panelUserName.isNullOrEmpty() -> panelUserName
        panelUserIndex != null -> string(R.string.user_template, panelUserIndex)
        else -> null
    }

    fun getFormattedDate(context: Context?): String = DateUtils.utcToSmartFormat(context, date, ObjectManager.instance.timeZone.offsetSeconds)

    // "Today HH:mm" or "Yesterday HH:mm" in the object's time zone
    fun buildAlertDate(): String {
        val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault()).apply {
            timeZone = DateUtils.getObjectTimeZone()
        }

        val currentDate = Calendar.getInstance(DateUtils.getObjectTimeZone()).apply {
            time = Date(dateMillis)
        }

        val todayDate = Calendar.getInstance(DateUtils.getObjectTimeZone())

        return StringBuilder().run {
            // Any day other than today's calendar day in the object's time zone gets the yesterday
            // label.
            append(string(if (currentDate[Calendar.YEAR] == todayDate[Calendar.YEAR] && currentDate[Calendar.DAY_OF_YEAR] == todayDate[Calendar.DAY_OF_YEAR]) R.string.today else R.string.yesterday))
            append(' ').append(timeFormat.format(currentDate.time)).toString()
        }
    }

    fun getAlarmAnnotation(context: Context): String {
        return StringBuilder().append('(').append(context.getString(if (isCritical) R.string.by_alarm else R.string.by_request)).append(')').toString()
    }

    fun getSummary(context: Context): String {
        return "${getFormattedDate(context)} ${getAlarmAnnotation(context)}"
    }


    companion object {
        const val TYPE_IP_CAMERA = 24
        /**
         * Evaluates to 29.
         */
        const val TYPE_ALERT_PARSED_BY_OPERATOR = TYPE_IP_CAMERA + 5
        const val TYPE_DISARM = 16
    }
}
