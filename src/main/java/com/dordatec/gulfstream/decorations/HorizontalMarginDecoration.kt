/*
 * Adds left and right margins to RecyclerView items, either to every item or only to the listed
 * view types. In a horizontal LinearLayoutManager, the first item gets the external margin on its
 * left and the last item on its right. Other layouts treat items as grid columns, with the span
 * count taken from a GridLayoutManager or else 1. Outer columns get the external margin on their
 * outer side and the opposite margin on their inner side. Items in neither outer column get the
 * internal margin on both sides.
 */
package com.dordatec.gulfstream.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.utils.get

class HorizontalMarginDecoration(val externalMarginPx: Int,
                                 val externalOppositeMarginPx: Int = 0,
                                 val internalMarginPx: Int = 0,
                                 vararg val itemTypes: Int) : RecyclerView.ItemDecoration() {
    companion object {
        /**
         * Returns -1 when no position has one of the types; it is only called for an item that
         * matches, so at least one position does.
         */
        private fun RecyclerView.Adapter<*>.indexOfFirst(types: IntArray): Int = (0 until itemCount).toList().indexOfFirst { pos -> types.contains(getItemViewType(pos)) }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Cleared first so that every early return below leaves zero offsets.
        outRect.setEmpty()
        val holder = parent[view] ?: return
        val adapter = parent.adapter ?: return
        val layoutManager = parent.layoutManager ?: return
        val itemType = if (holder.adapterPosition != RecyclerView.NO_POSITION) adapter.getItemViewType(holder.adapterPosition) else null
        itemType ?: return
        if (itemTypes.isNotEmpty() && !itemTypes.contains(itemType)) return
        if (layoutManager is LinearLayoutManager && layoutManager.orientation == RecyclerView.HORIZONTAL) {
            outRect.left = if (holder.adapterPosition == 0) externalMarginPx else 0
            outRect.right = if (holder.adapterPosition == adapter.itemCount - 1) externalMarginPx else 0
        } else {
            val firstItemPosition = if (itemTypes.isNotEmpty()) adapter.indexOfFirst(itemTypes) else 0
            val itemPosition = holder.adapterPosition - firstItemPosition
            val spanCount = (layoutManager as? GridLayoutManager)?.spanCount ?: 1
            // Columns are counted from the first typed item. Example: spanCount 3, first typed at
            // 2, position 5 gives index 3, so the left side is external and the right side is the
            // opposite margin. Position 6 gives index 4, neither edge, so the internal margin
            // applies. With a span count of 1, both sides get the external margin.
            val leftTypedPosition = if (itemPosition % spanCount == 0) externalMarginPx else 0
            val rightTypedPosition = if ((itemPosition + 1) % spanCount == 0) externalMarginPx else 0
            outRect.left = when {
                leftTypedPosition > 0 -> leftTypedPosition
                rightTypedPosition > 0 -> externalOppositeMarginPx
                else -> 0
            }
            outRect.right = when {
                rightTypedPosition > 0 -> rightTypedPosition
                leftTypedPosition > 0 -> externalOppositeMarginPx
                else -> 0
            }
            // This also applies when externalMarginPx is 0, since both edge values are then 0.
            if (outRect.left == 0 && outRect.right == 0) {
                outRect.left = internalMarginPx
                outRect.right = internalMarginPx
            }
        }
    }
}
