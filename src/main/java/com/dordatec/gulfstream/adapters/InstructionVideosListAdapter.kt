/*
 * Lists instruction videos, building each row as an InstructionVideoHolder that reports clicks by
 * position to the callback given here.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.briletec.ui.adapters.BaseListAdapter
import com.dordatec.gulfstream.adapters.holders.InstructionVideoHolder
import com.dordatec.gulfstream.viewmodels.instructions.InstructionVideoViewModel

class InstructionVideosListAdapter(
    private val onVideoClick: (position: Int) -> Unit
) : BaseListAdapter<InstructionVideoViewModel>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<InstructionVideoViewModel>() {

            override fun areItemsTheSame(oldItem: InstructionVideoViewModel, newItem: InstructionVideoViewModel): Boolean {
                // Rows match only when they are the same object, so rebuilt models with identical
                // fields are removed and reinserted.
                return oldItem === newItem
            }

            override fun areContentsTheSame(oldItem: InstructionVideoViewModel, newItem: InstructionVideoViewModel): Boolean {
                // With identity matching, this equality runs only on the same instance.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        InstructionVideoHolder(parent, onVideoClick)
}
