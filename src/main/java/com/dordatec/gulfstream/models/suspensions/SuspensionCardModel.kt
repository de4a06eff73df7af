/*
 * Wraps a SuspenseContract for a card in either add or edit mode. The type decides which button
 * shows and whether the start can be changed, while the contract supplies the dates and suspended
 * state for the texts.
 */
package com.dordatec.gulfstream.models.suspensions

import android.view.View
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.utils.DateUtils

data class SuspensionCardModel(
    var days: Int = -1,
    val type: Int = TYPE_ADD,
    var data: SuspenseContract
) {

    val availableDays: String
        get() {
            // Clamps negatives, so the default -1 shows as zero days. The value is used both as
            // the plural quantity and as the format argument.
            val d = if (days < 0) 0 else days
            return Utils.context.resources.getQuantityString(R.plurals.days, d, d)
        }

    val startDateText: String
        get() {
            // A missing start becomes an empty string here, rather than null as in
            // SuspenseContract.
            return DateUtils.convertDateFormatTo(data.period?.from ?: "", string(R.string.week_day_month_year_format))
        }

    val endDateText: String
        get() {
            return DateUtils.convertDateFormatTo(data.period?.to ?: "", string(R.string.week_day_month_year_format))
        }

    val suspensionDaysText: String
        get() {
            // A null day difference falls back to 0. A suspended contract uses the present-tense
            // text and anything else the future one.
            val daysDifference = DateUtils.getDaysDifference(
                DateUtils.dateOnlyToCalendar(data.period?.from),
                DateUtils.dateOnlyToCalendar(data.period?.to)
            ) ?: 0
            return string(
                if (data.state?.isSuspended == true) R.string.suspension_contract_at else R.string.suspension_contract_will_at,
                Utils.context.resources.getQuantityString(R.plurals.days, daysDifference, daysDifference)
            )
        }

    /**
     * Add and remove are shown as opposites, and INVISIBLE keeps the hidden button's layout space.
     */
    val addVisibility: Int
        get() = if (type == TYPE_ADD) View.VISIBLE else View.INVISIBLE

    val removeVisibility: Int
        get() {
            return if (type == TYPE_ADD) View.INVISIBLE else View.VISIBLE
        }

    val removeText: String
        get() {
            return string(if (data.state?.isSuspended == true) R.string.cancel_suspension else R.string.delete_suspension)
        }

    val isStartEnabled: Boolean
        get() {
            // Editing a suspension allows changing the start only before its start date begins.
            // Adding always allows it.
            return if (type == TYPE_ADD) true else System.currentTimeMillis() < DateUtils.dateOnlyToCalendar(data.period?.from).timeInMillis
        }


    companion object {
        const val TYPE_ADD = 0
        const val TYPE_EDITING = 1
    }
}
