/*
 * Shows instruction videos in a vertical list, binding each row through
 * InstructionVideoVerticalHolder with the click callback passed to the constructor, which receives
 * the clicked position.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.briletec.ui.adapters.BaseListAdapter
import com.dordatec.gulfstream.adapters.holders.InstructionVideoVerticalHolder
import com.dordatec.gulfstream.viewmodels.instructions.InstructionVideoViewModel

class InstructionVideoVerticalAdapter(
    private val onVideoClick: (position: Int) -> Unit
) : BaseListAdapter<InstructionVideoViewModel>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<InstructionVideoViewModel>() {

            // Identity check, so a new instance with equal data counts as a removed row plus an
            // inserted row.
            override fun areItemsTheSame(oldItem: InstructionVideoViewModel, newItem: InstructionVideoViewModel): Boolean {
                return oldItem === newItem
            }

            override fun areContentsTheSame(oldItem: InstructionVideoViewModel, newItem: InstructionVideoViewModel): Boolean {
                // Reached only for the same instance.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        InstructionVideoVerticalHolder(parent, onVideoClick)
}
