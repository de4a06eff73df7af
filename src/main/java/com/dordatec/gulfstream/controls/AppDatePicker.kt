package com.dordatec.gulfstream.controls

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import com.dordatec.gulfstream.utils.DateUtils
import java.util.Calendar

/**
 * Picks one end of a date period for [provider]: the first day ([DateType.FROM]) or the last day
 * ([DateType.TO]). Days after today, and days on the wrong side of the other end, can't be chosen.
 * The start is stored as the day's first millisecond, the end as its last one; -1 means not set.
 */
class AppDatePicker(
    private val activity: Activity?,
    private val themedContext: Context,
    private val type: DateType,
    private val provider: DataProvider
) {

    enum class DateType { FROM, TO }

    /** Holds the period being edited and shows it. */
    interface DataProvider {
        var from: Long
        var to: Long
        var textFrom: String
        var textTo: String
    }

    fun show() {
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) return
        val current = if (type == DateType.FROM) provider.from else provider.to
        val calendar = Calendar.getInstance().apply { if (current != -1L) timeInMillis = current }

        val dialog = DatePickerDialog(
            themedContext,
            { _, year, month, day -> onDatePicked(year, month, day) },
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        )
        val now = System.currentTimeMillis()
        when (type) {
            DateType.FROM -> dialog.datePicker.maxDate = if (provider.to != -1L) minOf(provider.to, now) else now
            DateType.TO -> {
                dialog.datePicker.maxDate = now
                if (provider.from != -1L) dialog.datePicker.minDate = minOf(provider.from, now)
            }
        }
        dialog.show()
    }

    private fun onDatePicked(year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance().apply {
            clear()
            set(year, month, day)
        }
        when (type) {
            DateType.FROM -> {
                provider.from = calendar.timeInMillis
                provider.textFrom = DateUtils.toShortFormat(provider.from)
            }
            DateType.TO -> {
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                provider.to = calendar.timeInMillis - 1
                provider.textTo = DateUtils.toShortFormat(provider.to)
            }
        }
    }
}
