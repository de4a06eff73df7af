/*
 * Lets the user pick a date range on a date-period view that is configured from intent extras, and
 * returns the chosen range to the caller as millisecond extras. onCreate reads the extras, passes
 * the bounds, disabled ranges, preset selection and day limit to the view, and registers a
 * callback for selection changes. Each change rewrites the summary text, clears any error and sets
 * whether confirm is enabled. showError redraws the summary in red and disables confirm until the
 * next change. When only one end is selected, confirm returns a one-day range.
 */
package com.dordatec.gulfstream.screens.utils

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.View
import com.briletec.ui.controls.append
import com.briletec.ui.utils.plural
import com.briletec.ui.utils.string
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityDatePeriodPickerBinding
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.views.appview.AppView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

open class DatePeriodPickerActivity : ProtectedActivity2<ActivityDatePeriodPickerBinding>(R.layout.activity_date_period_picker), AppView {

    /**
     * A new formatter is built on each read and prints day.month.four-digit-year in the device
     * locale.
     */
    private val dateFormat: SimpleDateFormat
        get() = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    /**
     * -1 means no bound: onCreate applies a bound only when the extra differs from -1, so a
     * timestamp of exactly -1 ms cannot be passed.
     */
    private val minDate: Long
        get() = intent.getLongExtra("min", -1)

    private val maxDate: Long
        get() = intent.getLongExtra("max", -1)

    /**
     * Each pair holds the start and end millis of one blocked range. A missing extra gives null,
     * and onCreate then adds nothing.
     */
    @Suppress("UNCHECKED_CAST")
    private val disablePeriods: HashSet<Pair<Long, Long>>?
        get() = intent.getObject("disablePeriods") as HashSet<Pair<Long, Long>>?

    private val selectionStart: Long
        get() = intent.getLongExtra("selectionStart", -1L)

    private val selectionEnd: Long
        get() = intent.getLongExtra("selectionEnd", -1L)

    private val fixedStart: Boolean
        get() = intent.getBooleanExtra("fixedStart", false)

    /**
     * Passed to the view's dayMaxCount unchanged, including the -1 default.
     */
    private val dayMax: Int
        get() = intent.getIntExtra("dayMax", -1)

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        binding.datePeriodView.onDatePeriodChanged = this::onDatePeriodChanged
        binding.datePeriodView.dayMaxCount = dayMax

        binding.tvPeriod.text = string(R.string.select_period)
        if (minDate != -1L) {
            binding.datePeriodView.minDate = Calendar.getInstance().apply { timeInMillis = minDate }
        }
        if (maxDate != -1L) {
            binding.datePeriodView.maxDate = Calendar.getInstance().apply { timeInMillis = maxDate }
        }
        binding.datePeriodView.disablePeriods.addAll(disablePeriods?.map {
            Calendar.getInstance().apply { timeInMillis = it.first } to
                    Calendar.getInstance().apply { timeInMillis = it.second }
        } ?: hashSetOf())
        if (selectionStart != -1L) {
            binding.datePeriodView.startSelected = Calendar.getInstance().apply { timeInMillis = selectionStart }
            // The scroll is queued on the UI thread to run after onCreate returns. It reads
            // startSelected again at that point, so if the selection is gone by then, nothing
            // scrolls.
            binding.datePeriodView.post {
                binding.datePeriodView.startSelected
                    ?.let { binding.datePeriodView.scrollTo(it) } ?: return@post
            }
        }
        if (selectionEnd != -1L) {
            binding.datePeriodView.endSelected = Calendar.getInstance().apply { timeInMillis = selectionEnd }
            // The view scrolls to the end date only when no start was given, so a given start
            // always wins.
            if (selectionStart == -1L) {
                binding.datePeriodView.post {
                    binding.datePeriodView.endSelected
                        ?.let { binding.datePeriodView.scrollTo(it) } ?: return@post
                }
            }
        }
        binding.datePeriodView.fixedStart = fixedStart
        // Either preset end enables confirm, because onConfirmClick accepts a selection with only
        // one end.
        binding.btnConfirm.isEnabled = selectionStart != -1L || selectionEnd != -1L
        binding.btnConfirm.setOnClickListener { onConfirmClick() }
    }

    override fun showError(message: String?) {
        // The current selection is redrawn in red so the error applies to what is shown. Confirm
        // stays disabled until onDatePeriodChanged runs again.
        updatePeriodText(binding.datePeriodView.startSelected, binding.datePeriodView.endSelected, true)
        binding.tvError.text = message
        binding.tvError.visibility = View.VISIBLE
        binding.ivError.visibility = View.VISIBLE
        binding.btnConfirm.isEnabled = false
    }

    open fun onConfirm(start: Calendar, end: Calendar) {
        Intent().apply {
            putExtra("selectionStart", start.timeInMillis)
            putExtra("selectionEnd", end.timeInMillis)
        }.also { setResult(RESULT_OK, it) }
        finish()
    }

    private fun onConfirmClick() {
        // Each missing end is filled from the other. For example, with only an end set, both start
        // and end are that end, which gives a one-day range. With neither set, nothing is
        // returned.
        val start = binding.datePeriodView.startSelected ?: binding.datePeriodView.endSelected ?: return
        val end = binding.datePeriodView.endSelected ?: binding.datePeriodView.startSelected ?: return
        onConfirm(start, end)
    }

    private fun onDatePeriodChanged(start: Calendar?, end: Calendar?) {
        val selected = start != null || end != null
        binding.btnConfirm.isEnabled = selected
        if (!selected) {
            binding.tvPeriod.text = string(R.string.select_period)
        } else {
            updatePeriodText(start, end, false)
        }
        // Any selection change clears an error previously shown by showError.
        binding.tvError.text = null
        binding.tvError.visibility = View.GONE
        binding.ivError.visibility = View.GONE
    }

    private fun updatePeriodText(start: Calendar?, end: Calendar?, isError: Boolean) {
        binding.tvPeriod.text = SpannableStringBuilder().apply {
            append(this@DatePeriodPickerActivity, R.font.roboto_regular, 14f, TypedValue.COMPLEX_UNIT_SP,
                color = if (isError) R.color.red else R.color.gray7,
                text = string(R.string.from).lowercase(Locale.getDefault()))
            append(" ")
            append(this@DatePeriodPickerActivity, R.font.roboto_regular, 16f, TypedValue.COMPLEX_UNIT_SP,
                color = if (isError) R.color.red else R.color.gray2,
                text = dateFormat.format((start ?: end)?.time))
            append(" ")
            append(this@DatePeriodPickerActivity, R.font.roboto_regular, 14f, TypedValue.COMPLEX_UNIT_SP,
                color = if (isError) R.color.red else R.color.gray7,
                text = string(R.string.to).lowercase(Locale.getDefault()))
            append(" ")
            append(this@DatePeriodPickerActivity, R.font.roboto_regular, 16f, TypedValue.COMPLEX_UNIT_SP,
                color = if (isError) R.color.red else R.color.gray2,
                text = dateFormat.format((end ?: start)?.time))
            append("  ")
            append(this@DatePeriodPickerActivity, R.font.roboto_regular, 14f, TypedValue.COMPLEX_UNIT_SP,
                color = if (isError) R.color.red else R.color.gray7,
                text = "(")
            // Number of days in the period, counting both ends
            val days = if (start != null && end != null) {
                // Integer division truncates and the +1 counts both ends. For example, two times
                // of the same hour three days apart give 259200 s, then 72 h, then 3, so days is
                // 4. A partial day is dropped, and with one end missing days is 1.
                val diffInSec = (end.timeInMillis - start.timeInMillis) / 1000
                ((diffInSec / 60 / 60) / 24).toInt() + 1
            } else 1
            append(this@DatePeriodPickerActivity, R.font.roboto_regular, 16f, TypedValue.COMPLEX_UNIT_SP,
                color = if (isError) R.color.red else R.color.gray2,
                text = "$days")
            append(" ")
            append(this@DatePeriodPickerActivity, R.font.roboto_regular, 14f, TypedValue.COMPLEX_UNIT_SP,
                color = if (isError) R.color.red else R.color.gray7,
                text = plural(R.plurals.app_days, days))
            append(this@DatePeriodPickerActivity, R.font.roboto_regular, 14f, TypedValue.COMPLEX_UNIT_SP,
                color = if (isError) R.color.red else R.color.gray7,
                text = ")")
        }
    }
}
