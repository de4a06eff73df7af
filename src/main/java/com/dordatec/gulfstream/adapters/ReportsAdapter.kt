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

/**
 * Reports list with an archive header. Items passed in are submitted once at construction; null
 * submits nothing.
 */
class ReportsAdapter(
    items: List<ReportViewModel>? = null,
    private val onArchiveClick: () -> Unit,
    private val onReportClick: (Report) -> Unit
) : HeaderFooterListAdapter<ReportViewModel, Any?, Any?>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<DataItem<ReportViewModel, Any?, Any?>>() {

            // Reports match by model id. A header always matches a header and a footer a footer,
            // so the single header or footer keeps its row across updates.
            override fun areItemsTheSame(
                oldItem: DataItem<ReportViewModel, Any?, Any?>,
                newItem: DataItem<ReportViewModel, Any?, Any?>
            ): Boolean =
                if (oldItem is DataItem.Item<ReportViewModel, Any?, Any?> && newItem is DataItem.Item<ReportViewModel, Any?, Any?>) {
                    oldItem.data.model.id == newItem.data.model.id
                } else
                    (oldItem is DataItem.Header<ReportViewModel, Any?, Any?> && newItem is DataItem.Header<ReportViewModel, Any?, Any?>
                            || oldItem is DataItem.Footer<ReportViewModel, Any?, Any?> && newItem is DataItem.Footer<ReportViewModel, Any?, Any?>)

            // A row is rebound only when its data is not equal to the new data.
            override fun areContentsTheSame(oldItem: DataItem<ReportViewModel, Any?, Any?>, newItem: DataItem<ReportViewModel, Any?, Any?>): Boolean = oldItem.data == newItem.data
        }
    }

    init {
        items?.let { submitList(it) }
    }

    /**
     * Type -1 builds the header; every other type becomes a report row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> {
        return when (viewType) {
            -1 -> ReportsHeaderHolder(parent, onArchiveClick)
            else -> ReportHolder(parent, onReportClick)
        }
    }
}
