/*
 * Wraps one TimePeriod for display. DateUtils reformats both ends from the pattern in one string
 * resource to the pattern in another, and periodStr joins them as "from - to".
 */
package com.dordatec.gulfstream.viewmodels.reports

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.reports.TimePeriod
import com.dordatec.gulfstream.utils.DateUtils

data class VisitTimeViewModel(val timePeriod: TimePeriod) {

    val fromFormatted: String
        get() {
            return DateUtils.convertDateFormat(timePeriod.from, string(R.string.hh_mm_ss_date_fromat), string(R.string.hh_mm_date_format))
        }

    val toFormatted: String
        get() {
            return DateUtils.convertDateFormat(timePeriod.to, string(R.string.hh_mm_ss_date_fromat), string(R.string.hh_mm_date_format))
        }

    /**
     * This selection flag is read by VisitDayViewModel.currentTime.
     */
    var isChecked: Boolean = false

    val periodStr: String
        get() = "$fromFormatted - $toFormatted"
}
