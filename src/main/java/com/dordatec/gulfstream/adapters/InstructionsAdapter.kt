/*
 * Mixes head rows and video list rows in one list of Any. getItemViewType marks each
 * InstructionHeadViewModel as TYPE_HEAD, and onCreateViewHolder builds InstructionsHeadHolder for
 * that type, wired to the watch-all callback. Every other type gets InstructionsVideosListHolder
 * with the video click callback.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil

import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.BaseListAdapter
import com.dordatec.gulfstream.adapters.holders.InstructionsHeadHolder
import com.dordatec.gulfstream.adapters.holders.InstructionsVideosListHolder
import com.dordatec.gulfstream.viewmodels.instructions.InstructionHeadViewModel

class InstructionsAdapter(
    private val onWatchAllClick: (position: Int) -> Unit,
    private val onVideoClick: (position: Int) -> Unit
) : BaseListAdapter<Any>(diffCallback) {

    companion object {

        private const val TYPE_HEAD = 1

        val diffCallback = object : DiffUtil.ItemCallback<Any>() {

            // Items match only by identity, and contents by equals.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem === newItem

            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }

    /**
     * Head rows are picked by their runtime class.
     */
    override fun getItemViewType(position: Int) =
        if (currentList[position] is InstructionHeadViewModel)
            TYPE_HEAD
        else
            super.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> =
        when (viewType) {

            // Any view type other than TYPE_HEAD falls through to the video list holder below.
            TYPE_HEAD -> InstructionsHeadHolder(parent, onWatchAllClick)

            else -> InstructionsVideosListHolder(parent, onVideoClick)
        }
}
