/*
 * Lists VisitTimeViewModel entries, each shown by a VisitTimeHolder wired to onTimeClick. Diffing
 * keys rows on periodStr and compares their contents with equals.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.briletec.ui.adapters.BaseListAdapter
import com.dordatec.gulfstream.adapters.holders.VisitTimeHolder
import com.dordatec.gulfstream.viewmodels.reports.VisitTimeViewModel

class VisitTimeAdapter(
    private var onTimeClick: (VisitTimeViewModel) -> Unit
) : BaseListAdapter<VisitTimeViewModel>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VisitTimeHolder(parent, onTimeClick)

    companion object {

        private val diffCallback: DiffUtil.ItemCallback<VisitTimeViewModel> =
            object : DiffUtil.ItemCallback<VisitTimeViewModel>() {

                // periodStr is the row key. An entry whose periodStr changes is diffed as a
                // removal and an insertion, not as an update.
                override fun areItemsTheSame(
                    oldItem: VisitTimeViewModel,
                    newItem: VisitTimeViewModel
                ) = oldItem.periodStr == newItem.periodStr

                // When the key matches but the contents differ, DiffUtil rebinds that row in
                // place.
                override fun areContentsTheSame(
                    oldItem: VisitTimeViewModel,
                    newItem: VisitTimeViewModel
                ) = oldItem == newItem

            }
    }
}
