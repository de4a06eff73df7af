/*
 * Renders instruction group headers and the videos under them, using a diff callback shared with
 * InstructionsAdapter, and picks each row's type by the item's class. A video row reports an
 * instruction id, which opens the player screen with the server address of that manual and the
 * player headers.
 */
package com.dordatec.gulfstream.adapters

import android.content.Intent
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.BaseListAdapter
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.dordatec.gulfstream.adapters.holders.InstructionVideoHolder
import com.dordatec.gulfstream.adapters.holders.InstructionsHeadHolder
import com.dordatec.gulfstream.models.Headers
import com.dordatec.gulfstream.models.instructions.Instruction
import com.dordatec.gulfstream.screens.ExoPlayerActivity
import com.dordatec.gulfstream.server.requests.ServerHost
import com.dordatec.gulfstream.viewmodels.instructions.InstructionHeadViewModel

/**
 * Group headers and the videos under them; a tapped video plays in the player screen.
 */
class InstructionAdapter : BaseListAdapter<Any>(InstructionsAdapter.diffCallback) {

    /**
     * Anything that is not a header view model is treated as a video row.
     */
    override fun getItemViewType(position: Int) =
        if (currentList[position] is InstructionHeadViewModel) TYPE_HEAD else TYPE_VIDEO

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> =
        when (viewType) {
            // Header rows get an empty click handler, so tapping one does nothing.
            TYPE_HEAD -> InstructionsHeadHolder(parent) {}
            else -> InstructionVideoHolder(parent) { id -> play(parent, id) }
        }

    private fun play(parent: ViewGroup, id: Int) {
        // Starts the player from the RecyclerView's context; FLAG_ACTIVITY_CLEAR_TOP reuses a
        // player screen already on the back stack and closes those above it, instead of stacking
        // another.
        showActivity(
            parent.context,
            ExoPlayerActivity::class,
            bundle(
                "url" to ServerHost.url("https://api.panelvendor.example/api/v11/manuals/$id"),
                "headers" to Headers(Instruction.headersForPlayer())
            ),
            Intent.FLAG_ACTIVITY_CLEAR_TOP,
            -1
        )
    }

    companion object {
        private const val TYPE_HEAD = 1
        private const val TYPE_VIDEO = 2
    }
}
