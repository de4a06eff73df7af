/*
 * Binds a visit day to a list row and reports taps on its card with the day the holder holds at
 * that moment. Full binds, and partial updates carrying the ALL payload, rebind through updateAll.
 * Any other payload leaves the row unchanged.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemVisitDayBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.reports.VisitDayViewModel

class VisitDayHolder(
    parent: ViewGroup,
    onDayClick: (VisitDayViewModel) -> Unit
) : BindingHolder<ItemVisitDayBinding>(parent, R.layout.item_visit_day) {

    init {
        binding.cvContent.setOnClickListener {
            // A tap before any item is bound finds null and is ignored.
            val item = item as VisitDayViewModel? ?: return@setOnClickListener
            onDayClick(item)
        }
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll(item as VisitDayViewModel)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) {
            updateAll(item as VisitDayViewModel)
        }
    }

    private fun updateAll(item: VisitDayViewModel) {
        binding.viewModel = item
        // Applies the new day right away rather than on the next frame.
        binding.executePendingBindings()
    }
}
