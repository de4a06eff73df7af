/*
 * Formats one report's date and unread-message count for a list row.
 */
package com.dordatec.gulfstream.viewmodels

import android.view.View.GONE
import android.view.View.VISIBLE
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.reports.Report
import com.dordatec.gulfstream.utils.DateUtils

data class ReportViewModel(val model: Report) {

    private val format get() = string(R.string.day_month_year_format)
    private val todayFormat get() = string(R.string.hh_mm_date_format)

    /**
     * Formats via DateUtils with the current agreement's time-zone offset in seconds and both
     * resource formats, fetched again on every read.
     */
    val fullFormat: String
        get() =
            DateUtils.utcToSmartFormat(Utils.context, model.date, currentAgreement().timeZone.offsetSeconds, format, todayFormat, format, false, false)

    /**
     * The badge shows only for a positive count; zero or a negative count hides it as GONE.
     */
    val unreadMessageVisibility
        get() = if (model.unreadMessagesCount > 0) VISIBLE else GONE

    val formattedUnreadMessage: String
        get() =
            model.unreadMessagesCount.toString()
}
