/*
 * Gives the last adapter item a top offset equal to the height that the children leave unfilled,
 * so the item rests at the bottom.
 */
package com.dordatec.gulfstream.decorators

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dordatec.gulfstream.utils.asList

internal class FooterInflateDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val current = parent.getChildViewHolder(view).bindingAdapterPosition

        val last = (parent.adapter?.itemCount ?: return) - 1

        var heightItemsSum = 0f

        parent.asList().forEach {
            heightItemsSum += it.height
        }

        val remainingSpace = parent.height - heightItemsSum

        // Zero heights mean layout has not run yet, so the offsets are computed again afterwards.
        if (parent.height == 0 || view.height == 0) parent.post { parent.invalidateItemDecorations() }

        // Example: a height of 1000 with children of 300 and 200 gives a top offset of 500.
        outRect.top = if (last == current && remainingSpace > 0) remainingSpace.toInt() else 0
    }
}
