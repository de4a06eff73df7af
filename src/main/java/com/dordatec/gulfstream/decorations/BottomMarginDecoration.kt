package com.dordatec.gulfstream.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [marginPx] pixels of space below the last row, e.g. so a floating button does not cover
 * it.
 */
class BottomMarginDecoration(private val marginPx: Int) : RecyclerView.ItemDecoration() {

    constructor(marginPx: Float) : this(marginPx.toInt())

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position == state.itemCount - 1) outRect.bottom = marginPx
    }
}
