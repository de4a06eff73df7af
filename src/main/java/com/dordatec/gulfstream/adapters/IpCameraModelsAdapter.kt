/*
 * Shows IP camera models as a single-selection list. An optional starting list is submitted at
 * construction. Each row holder reports a click with its model; the adapter then marks only that
 * model selected, rebinds every row and calls onSelectionCHanged.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.briletec.ui.adapters.BaseListAdapter
import com.dordatec.gulfstream.adapters.holders.IpCameraModelHolder
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.IpCameraModelViewModel

class IpCameraModelsAdapter(
    items: List<IpCameraModelViewModel>? = null,
    val onSelectionCHanged: () -> Unit
) : BaseListAdapter<IpCameraModelViewModel>(diffCallback) {

    companion object {

        val diffCallback = object : DiffUtil.ItemCallback<IpCameraModelViewModel>() {

            override fun areItemsTheSame(oldItem: IpCameraModelViewModel, newItem: IpCameraModelViewModel): Boolean {
                // Rows match by the ordinal of their type, so two models of one type count as the
                // same row.
                return oldItem.type.ordinal == newItem.type.ordinal
            }

            override fun areContentsTheSame(oldItem: IpCameraModelViewModel, newItem: IpCameraModelViewModel): Boolean {
                return oldItem == newItem
            }
        }
    }

    init {
        // A null starting list leaves the adapter empty until submitList is called.
        items?.let { submitList(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        IpCameraModelHolder(parent) { model ->
            currentList.forEach { it.selected = false }
            model.selected = true
            // Flags change on the models already shown and no new list is submitted, so all rows
            // are rebound with the ALL payload to update them.
            notifyItemRangeChanged(0, itemCount, UiConstants.Payload.ALL)
            onSelectionCHanged()
        }
}
