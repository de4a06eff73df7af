/*
 * Shows the from and to dates of an events filter in a header row. Tapping either date button
 * opens a date picker. The holder serves as the picker's data provider: from and to read and write
 * the EventsFilter item directly, while textFrom and textTo read and write the labels. A full
 * rebind redraws both labels from the model.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper

import com.briletec.databinding.BindingHolder
import com.briletec.utils.asActivity
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.AppDatePicker
import com.dordatec.gulfstream.databinding.ItemEventsFilterHeaderBinding
import com.dordatec.gulfstream.models.events.EventsFilter
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.utils.DateUtils

class EventsFilterHeaderHolder(parent: ViewGroup) : BindingHolder<ItemEventsFilterHeaderBinding>(parent, R.layout.item_events_filter_header), AppDatePicker.DataProvider {

    /**
     * Writes go straight to the bound filter, so a date the picker chooses is stored in the model
     * without a rebind.
     */
    override var from: Long
        get() = model.from
        set(value) {
            model.from = value
        }

    override var to: Long
        get() = model.to
        set(value) {
            model.to = value
        }

    /**
     * Exposes the label text, so the picker can show its result without touching the model.
     */
    override var textFrom: String
        get() = binding.tvFrom.text.toString()
        set(value) {
            binding.tvFrom.text = value
        }

    override var textTo: String
        get() = binding.tvTo.text.toString()
        set(value) {
            binding.tvTo.text = value
        }

    val model get() = getItem() as EventsFilter

    init {
        binding.btnFrom.setOnClickListener(::processDate)
        binding.btnTo.setOnClickListener(::processDate)
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll()
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL))
            updateAll()
    }

    private fun updateAll() {
        binding.tvFrom.setDateText(model.from)
        binding.tvTo.setDateText(model.to)
    }

    private fun processDate(v: View) {
        // The clicked view's id picks the side, and any view other than btn_from counts as TO.
        AppDatePicker(
            context.asActivity(), ContextThemeWrapper(context, R.style.AppTheme_GrayControls_Calender),
            if (v.id == R.id.btn_from) AppDatePicker.DateType.FROM else AppDatePicker.DateType.TO, this
        ).show()
    }

    companion object {
        // -1 marks an unset date
        private fun TextView.setDateText(utc: Long) {
            // For example, a value of -1 clears the label, and any other value is formatted as a
            // short date.
            text = if (utc != -1L) DateUtils.toShortFormat(utc) else ""
        }
    }

}
