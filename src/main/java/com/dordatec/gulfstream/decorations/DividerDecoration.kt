/*
 * Draws horizontal lines between the rows of a vertical list. getItemOffsets reserves room for
 * each line and onDraw paints into that room, and both follow the same placement rules. The first
 * row gets a line above when START is set, and hasLineBelow decides below every row. Flags combine
 * with or: for example, MIDDLE or END (0x05) gives lines between rows and under the last row, but
 * none on top.
 */
package com.dordatec.gulfstream.decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal lines between the rows of a vertical list, for the Java screens. [params] says where
 * lines go: [MIDDLE] between rows, [START] above the first, [END] below the last. Lines start
 * [startOffset] pixels from the left edge.
 */
class DividerDecoration(
    context: Context?,
    @ColorRes colorId: Int,
    @DimenRes sizeId: Int,
    private val startOffset: Int,
    private val params: Int
) : RecyclerView.ItemDecoration() {

    companion object {
        /**
         * Separate bits, so the flags can be combined in params.
         */
        const val MIDDLE = 0x01
        const val START = 0x02
        const val END = 0x04
    }

    /**
     * Line thickness in pixels. Without a context it is 1 pixel.
     */
    private val size: Int = context?.resources?.getDimensionPixelSize(sizeId) ?: 1

    private val paint = Paint().apply {
        // Without a context the paint keeps Paint's default color, black.
        if (context != null) color = ContextCompat.getColor(context, colorId)
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Views with no adapter position get no offset or line.
        if (position == RecyclerView.NO_POSITION) return
        if (position == 0 && params and START != 0) outRect.top = size
        if (hasLineBelow(position, state.itemCount)) outRect.bottom = size
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Lines begin after the left padding plus startOffset and end at the right padding.
        val left = (parent.paddingLeft + startOffset).toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            // translationY is added so the lines move with rows that are animating.
            val top = child.top + child.translationY
            val bottom = child.bottom + child.translationY
            // Fills the space that getItemOffsets reserved above row 0.
            if (position == 0 && params and START != 0) c.drawRect(left, top - size, right, top, paint)
            if (hasLineBelow(position, state.itemCount)) c.drawRect(left, bottom, right, bottom + size, paint)
        }
    }

    /**
     * Example with 5 items: positions 0 to 3 are below count - 1 = 4 and follow MIDDLE, while
     * position 4 follows END.
     */
    private fun hasLineBelow(position: Int, count: Int): Boolean =
        if (position < count - 1) params and MIDDLE != 0 else params and END != 0
}
