/*
 * An ItemTouchHelper callback that lets list rows be dragged up or down, never swiped, and moves
 * the backing item in a RecyclerArrayAdapter as the row passes others. Rows implementing
 * DragAndDropHandler are told when a drag starts and when the row is released, and the onMove
 * callback reports each accepted step.
 */
package com.dordatec.gulfstream.controls

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.briletec.ui.adapters.HeaderFooterListAdapter
import com.ironwaterstudiolegacy.adapters.HeaderArrayAdapter
import com.ironwaterstudiolegacy.adapters.RecyclerArrayAdapter

/**
 * @param onMove called with the source and target adapter positions after an item is moved
 * @_Warning for correctly swap on the adapter has to implement [RecyclerArrayAdapter] # moveItem and [RecyclerArrayAdapter] # toItemsPosition
 * */
open class DragAndDropTouchHelper(val onMove: ((fromPos: Int, toPos: Int) -> Unit)? = null) : ItemTouchHelper.SimpleCallback(
    ItemTouchHelper.UP or ItemTouchHelper.DOWN,
    0
) {

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Only the start of a drag is reported here; the matching drop comes from clearView once
        // the row is released.
        if (viewHolder?.itemView != null && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            (viewHolder as? DragAndDropHandler)?.drag()
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Without an adapter, the move is refused.
        val type = recyclerView.adapter?.getItemViewType(target.adapterPosition) ?: return false

        // Targets of view type -1 in the legacy header adapter, or -1 and -2 in the two other
        // header adapters, are refused, so rows cannot be dropped onto them.
        if (recyclerView.hasLegacyHeaderAdapter && type == -1) return false
        if (recyclerView.hasAsyncHeaderAdapter && listOf(-1, -2).contains(type)) return false
        if (recyclerView.hasSyncHeaderAdapter && listOf(-1, -2).contains(type)) return false

        val listAdapter = recyclerView.adapter as? RecyclerArrayAdapter<*>

        listAdapter?.let {
            // Adapter positions are converted to item positions; a target at or past the item
            // count refuses the move.
            if (it.toItemsPosition(target.adapterPosition) < it.items.size) {
                it.moveItem(it.toItemsPosition(viewHolder.adapterPosition), it.toItemsPosition(target.adapterPosition))
            } else {
                return false
            }
        }

        // Receives adapter positions, not item positions; for adapters that are not a
        // RecyclerArrayAdapter, nothing else in this class moves the data.
        onMove?.invoke(viewHolder.adapterPosition, target.adapterPosition)

        return true
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        (viewHolder as? DragAndDropHandler)?.drop()
    }

    private val RecyclerView.hasLegacyHeaderAdapter
        get() = adapter is HeaderArrayAdapter

    private val RecyclerView.hasAsyncHeaderAdapter
        get() = adapter is HeaderFooterListAdapter<*, *, *>

    private val RecyclerView.hasSyncHeaderAdapter
        get() = adapter is com.briletec.ui.adapters.HeaderArrayAdapter<*, *, *>
}
