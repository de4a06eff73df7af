/*
 * Presents an EngineerVisit as a chat card, with a state label, engineer contact fields, visit
 * time-window text, control flags and colors. Every property is a getter, so each read
 * re-evaluates engineerVisit. The completed state drives the label and colors, while
 * isAssignedOrCompleted drives which controls are active.
 */
package com.dordatec.gulfstream.viewmodels.report

import com.briletec.ui.utils.color
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.reports.EngineerVisit
import com.dordatec.gulfstream.models.reports.EngineerVisitState
import com.dordatec.gulfstream.utils.DateUtils
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

data class ChatEngineerVisitViewModel(
    val engineerVisit: EngineerVisit
) {
    val visitStateFullName: String
        get() = string(if (engineerVisit.state == EngineerVisitState.STATE_COMPLETED) R.string.engineer_visit_is_completed else R.string.engineer_visit_is_planned)

    val engineerAvatar: Icon? get() = engineerVisit.engineer?.avatarId

    val engineerName: String? get() = engineerVisit.engineer?.name

    val engineerPhoneNumber: String? get() = engineerVisit.engineer?.phoneNumber

    val engineerCarInfo: String? get() = engineerVisit.engineer?.car

    val engineerCarNumber: String? get() = engineerVisit.engineer?.carNumber

    private val visitPeriodFormat: String get() = string(R.string.year_month_day_time_format_with_t)

    /**
     * Converts visitDate.from from the visitPeriodFormat pattern to hh_mm form; a null visitDate
     * passes null to convertDateFormat.
     */
    private val fromPeriodFormatted: String
        get() = DateUtils.convertDateFormat(
            engineerVisit.visitDate?.from,
            visitPeriodFormat,
            string(R.string.hh_mm_date_format)
        )

    private val toPeriodFormatted: String
        get() = DateUtils.convertDateFormat(
            engineerVisit.visitDate?.to,
            visitPeriodFormat,
            string(R.string.hh_mm_date_format)
        )

    private val dayMonthVisit: String
        get() = engineerVisit.visitDate?.let {
            DateUtils.convertDateFormatTo(
                it.from,
                string(R.string.day_month_format)
            )
        }.orEmpty()

    /**
     * Fills the visit_date template with the day, the from time and the to time, in that order.
     */
    val engineerVisitFullDateFormat: String
        get() = string(
            R.string.visit_date,
            dayMonthVisit,
            fromPeriodFormatted,
            toPeriodFormatted
        )

    /**
     * A null state keeps the edit-time button active; otherwise it is active only when
     * isAssignedOrCompleted() is false.
     */
    val isActiveButtonEditTime: Boolean
        get() {
            val engineerState = engineerVisit.state
            return if (engineerState != null) !engineerState.isAssignedOrCompleted() else true
        }

    /**
     * Needs a non-empty engineer and a state where isAssignedOrCompleted() is true; a null
     * engineer or state gives false.
     */
    val isActiveEngineerInfo: Boolean
        get() = engineerVisit.engineer?.isNotEmpty() == true
                && engineerVisit.state?.isAssignedOrCompleted() == true

    val isActiveEngineerInfoWithCar: Boolean
        get() = isActiveEngineerInfo && (carIsNotEmpty
                || carNumberIsNotEmpty)

    val carIsNotEmpty: Boolean
        get() = engineerVisit.engineer?.car?.length?.let { it > 0 } ?: false

    val carNumberIsNotEmpty: Boolean
        get() = engineerVisit.engineer?.carNumber?.length?.let { it > 0 } ?: false

    // An unparsable date falls back to -1 ms before conversion to seconds
    val formattedDate: String
        get() = engineerVisit.plannedAt?.let {
            val format = SimpleDateFormat(
                string(R.string.year_month_day_time_format_with_t),
                Locale.getDefault()
            )
            // Milliseconds are divided by 1000 before toTimeFormat, so 1500 ms becomes 1 s, and
            // the -1 fallback becomes 0 under integer division.
            DateUtils.toTimeFormat((format.parse(it, ParsePosition(0))?.time ?: -1L) / 1000)
        }.orEmpty()

    /**
     * Completed visits use athens_gray for both fill and stroke; any other state, including null,
     * gets white fill and a black_pearl_60 stroke.
     */
    val cardColor: Int
        get() = color(if (engineerVisit.state == EngineerVisitState.STATE_COMPLETED) R.color.athens_gray else R.color.white)

    val strokeColor: Int
        get() = color(if (engineerVisit.state == EngineerVisitState.STATE_COMPLETED) R.color.athens_gray else R.color.black_pearl_60)
}
