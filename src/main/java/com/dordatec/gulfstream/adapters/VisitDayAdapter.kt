/*
 * Lists VisitDayViewModel entries and builds each row as a VisitDayHolder that reports taps
 * through onDayClick. The private diff callback keys rows on date.date and compares their contents
 * with equals.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.briletec.ui.adapters.BaseListAdapter
import com.dordatec.gulfstream.adapters.holders.VisitDayHolder
import com.dordatec.gulfstream.viewmodels.reports.VisitDayViewModel

class VisitDayAdapter(
    private val onDayClick: (VisitDayViewModel) -> Unit
) : BaseListAdapter<VisitDayViewModel>(diffCallback) {

    /**
     * viewType is ignored, so every row uses the same holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VisitDayHolder =
        VisitDayHolder(
            parent,
            onDayClick
        )

    companion object {

        private val diffCallback: DiffUtil.ItemCallback<VisitDayViewModel> =
            object : DiffUtil.ItemCallback<VisitDayViewModel>() {

                // Two entries with equal date.date are one row even if other fields changed, and
                // areContentsTheSame then decides whether that row is rebound.
                override fun areItemsTheSame(
                    oldItem: VisitDayViewModel,
                    newItem: VisitDayViewModel
                ) = oldItem.date.date == newItem.date.date

                // This relies on VisitDayViewModel's equals, so a changed field only triggers a
                // rebind if equals takes it into account.
                override fun areContentsTheSame(
                    oldItem: VisitDayViewModel,
                    newItem: VisitDayViewModel
                ) = oldItem == newItem

            }
    }
}
