/*
 * Lists reports under a header row, diffing report rows by model id so that updates from
 * submitList are matched per report. View type -1 gets a header holder built with the archive
 * callback, and every other type gets a report holder that forwards clicks.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.HeaderFooterListAdapter
import com.dordatec.gulfstream.adapters.holders.ReportHolder
import com.dordatec.gulfstream.adapters.holders.ReportsHeaderHolder
import com.dordatec.gulfstream.models.reports.Report
import com.dordatec.gulfstream.viewmodels.ReportViewModel

class ReportsAdapter(
    items: List<ReportViewModel>? = null,
    private val onArchiveClick: () -> Unit,
    private val onReportClick: (Report) -> Unit
) : HeaderFooterListAdapter<ReportViewModel, Any?, Any?>(diffCallback) {

    companion object {
        /**
         * Two Item entries match when their models share an id, and the casts expect every Item to
         * wrap a ReportViewModel. Two headers or two footers always match, and mixed kinds never
         * do.
         */
        val diffCallback = object : DiffUtil.ItemCallback<DataItem>() {

            override fun areItemsTheSame(
                oldItem: DataItem,
                newItem: DataItem
            ): Boolean =
                if (oldItem is DataItem.Item && newItem is DataItem.Item) {
                    (oldItem.data as ReportViewModel).model.id == (newItem.data as ReportViewModel).model.id
                } else
                    (oldItem is DataItem.Header && newItem is DataItem.Header
                            || oldItem is DataItem.Footer && newItem is DataItem.Footer)

            override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem): Boolean = oldItem.data == newItem.data
        }
    }

    init {
        // A null list submits nothing, so the adapter stays empty until a later submitList.
        items?.let { submitList(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> {
        return when (viewType) {
            -1 -> ReportsHeaderHolder(parent, onArchiveClick)
            else -> ReportHolder(parent) { it?.let(onReportClick) }
        }
    }
}
