/*
 * Binds a visit time to a list row and reports taps on its content area with the time the holder
 * holds at that moment. Full binds, and partial updates carrying the ALL payload, rebind through
 * updateAll. Other payloads change nothing.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemVisitTimeBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.reports.VisitTimeViewModel

class VisitTimeHolder(
    parent: ViewGroup,
    onTimeClick: (VisitTimeViewModel) -> Unit
) : BindingHolder<ItemVisitTimeBinding>(parent, R.layout.item_visit_time) {

    init {
        binding.clContent.setOnClickListener {
            // Because the item is read at tap time, a recycled row reports its current time; with
            // no item bound the tap is ignored.
            val item = item as VisitTimeViewModel? ?: return@setOnClickListener
            onTimeClick(item)
        }
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll(item as VisitTimeViewModel)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) {
            updateAll(item as VisitTimeViewModel)
        }
    }

    private fun updateAll(item: VisitTimeViewModel) {
        binding.viewModel = item
        binding.executePendingBindings()
    }
}
