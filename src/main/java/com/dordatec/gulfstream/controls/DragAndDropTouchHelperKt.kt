package com.dordatec.gulfstream.controls

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.adapters.RecyclerArrayAdapter

/**
 * Reorders the rows of [adapter] by dragging them up and down; rows are not swiped. Rows that are
 * [DragAndDropHandler]s are told when they are picked up and put down.
 */
open class DragAndDropTouchHelperKt(private val adapter: RecyclerArrayAdapter<*>) : ItemTouchHelper.SimpleCallback(
    ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
) {

    /** Drags start from code (a handle), not from a long press. */
    override fun isLongPressDragEnabled(): Boolean = false

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) (viewHolder as? DragAndDropHandler)?.drag()
    }

    /**
     * Moves the dragged row's item to the target's place in the adapter's list.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        @Suppress("UNCHECKED_CAST")
        val items = adapter.items as MutableList<Any?>
        if (from !in items.indices || to !in items.indices) return false
        items.add(to, items.removeAt(from))
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        (viewHolder as? DragAndDropHandler)?.drop()
    }
}
