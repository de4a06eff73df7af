/*
 * Feeds event view models into a header-capable list and tells the date decoration which day each
 * row belongs to. View type -1 gets ClearFilterHolder and all others EventHolder; dateFor turns an
 * event's timestamp in seconds into local midnight in the current agreement's time zone.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.HeaderArrayAdapter
import com.dordatec.gulfstream.adapters.holders.ClearFilterHolder
import com.dordatec.gulfstream.adapters.holders.EventHolder
import com.dordatec.gulfstream.decorations.SmartDateDecoration
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.utils.DateUtils
import com.dordatec.gulfstream.viewmodels.EventViewModel

import java.util.Calendar

class EventsAdapter(context: Context) : HeaderArrayAdapter<EventViewModel, Any, Unit>(context, mutableListOf()),
    SmartDateDecoration.SupportDateSections {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> {
        return when (viewType) {
            -1 -> ClearFilterHolder(parent)
            else -> EventHolder(parent)
        }
    }

    override fun sameItems(oldItem: EventViewModel, newItem: EventViewModel): List<UiConstants.Payload>? {
        // Equal serials count as one item and request a full rebind through the ALL payload;
        // differing serials give null.
        return if (oldItem.serial == newItem.serial) listOf(UiConstants.Payload.ALL) else null
    }

    override fun dateFor(pos: Int): Calendar? {
        // Out-of-range positions, rows that are not EventViewModel and events without a date all
        // yield null.
        if (pos in 0 until items.size) {
            val model = getItem(pos) as? EventViewModel
            val time: Long = model?.data?.date ?: return null
            // The offset is in seconds and is turned into milliseconds, so 3600 becomes 3600000,
            // before DateUtils builds the zone.
            val nzTime = currentAgreement().timeZone.offsetSeconds * 1000
            // The date is in seconds, so 1700000000 is set as 1700000000000 ms.
            val cal = Calendar.getInstance(DateUtils.getTimeZone(nzTime)).also { it.timeInMillis = time * 1000 }
            cal[Calendar.HOUR_OF_DAY] = 0
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            cal[Calendar.MILLISECOND] = 0
            return cal
        }
        return null
    }
}
