/*
 * Shows one time zone row and reports taps on its button, passing the view model bound to the row
 * at the moment of the tap.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.setOnSingleTap
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemTimeZoneBinding
import com.dordatec.gulfstream.viewmodels.TimeZoneViewModel

class TimeZoneHolder(
    parent: ViewGroup,
    onTimeZoneClick: (TimeZoneViewModel) -> Unit
) : BindingHolder<ItemTimeZoneBinding>(parent, R.layout.item_time_zone) {

    init {
        binding.btnTimeZone.setOnSingleTap {
            // A tap before the first update finds no view model and is ignored.
            val viewModel = binding.viewModel ?: return@setOnSingleTap
            onTimeZoneClick(viewModel)
        }
    }

    override fun update(item: Any) {
        super.update(item)
        binding.viewModel = item as TimeZoneViewModel
        // Applies the new view model at once instead of on the next frame, so a recycled row never
        // shows the previous zone.
        binding.executePendingBindings()
    }
}
