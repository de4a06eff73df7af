/*
 * Holds one suspension record and turns it into display values for binding: styled spans,
 * formatted strings, visibility flags and a background drawable. Each derived property is
 * recomputed on every read from the current fields, Utils.context resources and, for the cancel
 * and today checks, the clock. Nothing is cached. State flags choose what is shown, and period
 * dates go through DateUtils for formatting and day counts.
 */
package com.dordatec.gulfstream.models.suspensions

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.View
import com.briletec.ui.controls.append
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.utils.DateUtils
import java.io.Serializable
import java.util.Calendar
import java.util.Locale

data class SuspenseContract(
    var id: Int = -1,
    var createdAt: String? = null,
    var period: Period? = null,
    var reason: String? = null,
    var state: State? = null
) : Serializable {

    /**
     * Builds "<count> <day word>" with the count in bold 18f and the plural word in regular 14f.
     * When period is null, both the number and the plural quantity fall back to -1.
     */
    val remainDays: SpannableStringBuilder
        get() {
            return SpannableStringBuilder().apply {
                append(
                    Utils.context,
                    R.font.roboto_bold,
                    18f,
                    0,
                    color = R.color.gray1,
                    text = (period?.totalDays ?: -1).toString()
                )
                append(" ")
                append(
                    Utils.context,
                    R.font.roboto_regular,
                    14f,
                    0,
                    color = R.color.gray1,
                    text = Utils.context.resources.getQuantityString(
                        R.plurals.plur_day,
                        period?.totalDays ?: -1
                    )
                )
            }
        }

    /**
     * Builds "from <start> to <end>" from four runs separated by spaces. The labels are lowercased
     * with the default locale in smaller gray7 text, and the dates are reformatted in larger gray1
     * text. A null period passes null dates to DateUtils.
     */
    val periodText: SpannableStringBuilder
        get() {
            return SpannableStringBuilder().apply {
                append(
                    Utils.context,
                    R.font.roboto_regular,
                    14f,
                    0,
                    color = R.color.gray7,
                    text = string(R.string.from).lowercase(Locale.getDefault())
                )
                append(" ")
                append(
                    Utils.context,
                    R.font.roboto_regular,
                    18f,
                    0,
                    color = R.color.gray1,
                    text = DateUtils.convertDateFormatTo(period?.from, string(R.string.suspend_day_month_year_format))
                )
                append(" ")
                append(
                    Utils.context,
                    R.font.roboto_regular,
                    14f,
                    0,
                    color = R.color.gray7,
                    text = string(R.string.to).lowercase(Locale.getDefault())
                )
                append(" ")
                append(
                    Utils.context,
                    R.font.roboto_regular,
                    18f,
                    0,
                    color = R.color.gray1,
                    text = DateUtils.convertDateFormatTo(period?.to, string(R.string.suspend_day_month_year_format))
                )
            }
        }

    /**
     * createdAt uses the full-date suspension converter, unlike the period dates.
     */
    val createdAtText: String
        get() = string(
                    R.string.created_at,
                    DateUtils.convertSuspensionFullDateFormatTo(createdAt, string(R.string.day_month_year_format))
                )

    val editVisibility: Int
        get() {
            return if (state?.isDone == true) View.GONE else View.VISIBLE
        }

    val statusBackground: Drawable
        get() {
            // Only a done state gets gray; any other state, including null, gets red.
            return drawable(if (state?.isDone == true) R.drawable.back_rect_gray7_16 else R.drawable.back_rect_red_16)
        }

    val daysDifference: Int?
        get() {
            // Both ends are parsed as date-only calendars, and the nullable result is passed
            // straight to callers.
            return DateUtils.getDaysDifference(DateUtils.dateOnlyToCalendar(period?.from), DateUtils.dateOnlyToCalendar(period?.to))
        }

    // Cancelable only while planned or suspended and ending after today
    val cancelVisibility: Boolean
        get() {
            return if ((state?.isPlanned == true || state?.isSuspended == true)) {
                // A missing end time makes the helper return null, which counts as not cancelable.
                endTimeIsMoreEndTodayTime(period?.toMillis) ?: false
            } else {
                false
            }
        }

    val todayPeriod: Period?
        get() {
            // Null when there is no period or start date. Otherwise both ends are the current
            // moment, not the stored dates.
            return if (period == null || period?.from == null) {
                null
            } else {
                Period(Calendar.getInstance(), Calendar.getInstance())
            }
        }

    companion object {

        fun endTimeIsMoreEndTodayTime(endTimeInMillis: Long?): Boolean? {
            // The comparison is strict, so an end equal to the end-of-today instant is not after
            // today. For example, an end tomorrow at noon gives true, while an end today at 10:00
            // gives false.
            return if (endTimeInMillis == null) null else endTimeInMillis > endTodayTimeInMillis
        }

        // Today at 23:59:59
        private val endTodayTimeInMillis: Long
            get() {
                // This is rebuilt from the clock on each access, so it follows the device's
                // current date.
                return Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                    set(Calendar.SECOND, 59)
                }.timeInMillis
            }
    }
}
