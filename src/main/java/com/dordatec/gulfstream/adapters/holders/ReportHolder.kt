/*
 * Shows a report row backed by a ReportViewModel and forwards taps to the callback that the
 * adapter supplies. A plain update rebinds the whole view model. An update with payloads refreshes
 * only the unread count when the payloads include Payload.BADGE, and any other payload list falls
 * back to a full rebind.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.MaterialPressAnimator
import com.dordatec.gulfstream.databinding.ItemReportsBinding
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.reports.Report
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.ReportViewModel

class ReportHolder(parent: ViewGroup, onReportClick: (Report?) -> Unit) : BindingHolder<ItemReportsBinding>(parent, R.layout.item_reports) {

    init {
        // A tap reports the bound view model's Report, or null if no view model has been set yet,
        // and the lambda then returns false to the animator.
        MaterialPressAnimator(binding.btnReport, autoActivate = true, onClick = {
            onReportClick((item as ReportViewModel?)?.model)
            false
        })
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll(item as ReportViewModel)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.BADGE)) {
            updateBadge(item as ReportViewModel)
        } else {
            updateAll(item as ReportViewModel)
        }
    }

    fun updateAll(item: ReportViewModel?) {
        // A null item returns early, which leaves the previous view model in place and skips the
        // rebind.
        binding.viewModel = item ?: return
        binding.executePendingBindings()
    }

    private fun updateBadge(item: ReportViewModel) {
        // A stored badge count wins; otherwise fall back to the report's own unread count
        val count = Settings.badgeCounts.get(item.model.id, -1).let { if (it < 0) item.model.unreadMessagesCount else it }
        // The count is written into the view model that is already bound, so if nothing has been
        // bound yet the null-safe chain skips the write.
        binding.viewModel?.model?.unreadMessagesCount = count
        binding.executePendingBindings()
    }
}
