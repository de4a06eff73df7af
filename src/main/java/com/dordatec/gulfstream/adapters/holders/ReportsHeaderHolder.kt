/*
 * Header row of the reports list that binds a ReportsHeaderViewModel and passes archive taps to
 * the supplied callback. Both update paths share updateAll, and an update with payloads redraws
 * only when the payloads include Payload.ALL.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemReportsHeaderBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.ReportsHeaderViewModel

class ReportsHeaderHolder(parent: ViewGroup, onArchiveClick: () -> Unit) : BindingHolder<ItemReportsHeaderBinding>(parent, R.layout.item_reports_header) {

    init {
        binding.btnArchive.setOnClickListener { onArchiveClick() }
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll(item)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) updateAll(item)
    }

    private fun updateAll(item: Any) {
        // The cast throws if the adapter passes anything other than a ReportsHeaderViewModel.
        binding.viewModel = item as ReportsHeaderViewModel
        binding.executePendingBindings()
    }
}
