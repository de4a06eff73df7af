/*
 * Only the row at adapter position 0 gets a top offset; every other row keeps the base offsets.
 */
package com.dordatec.gulfstream.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [marginPx] pixels of space above the first row.
 */
class TopMarginDecoration(private val marginPx: Int) : RecyclerView.ItemDecoration() {

    /**
     * The Float is truncated toward zero, so 12.7f gives 12.
     */
    constructor(marginPx: Float) : this(marginPx.toInt())

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // NO_POSITION never equals 0, so a detached view gets no margin.
        if (parent.getChildAdapterPosition(view) == 0) outRect.top = marginPx
    }
}
