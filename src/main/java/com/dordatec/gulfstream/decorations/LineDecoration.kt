/*
 * Draws a vertical connector line over a RecyclerView's visible rows, broken where each row's
 * InterruptLine region sits. onDrawOver first scans every visible holder for the largest
 * LeftOffset offset and shifts the canvas right by that amount, so all segments share one column
 * at x = 0. It then draws the segments above and below the gap of each InterruptLine holder.
 */
package com.dordatec.gulfstream.decorations

import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.view.iterator
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.briletec.ui.utils.color
import com.dordatec.gulfstream.R
import kotlin.math.max

class LineDecoration(private val mainColor: Int = color(R.color.gray7)) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply {
        isAntiAlias = true
        color = mainColor
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // Both casts must succeed, because positions are mapped through RecyclerArrayAdapter and
        // dates come from SupportDateSections; otherwise nothing is drawn.
        val adapter = parent.adapter as? RecyclerArrayAdapter<*> ?: return
        val dateSectionsAdapter = parent.adapter as? SmartDateDecoration.SupportDateSections ?: return
        var maxOffset = 0
        val save = c.save()
        try {
            parent.iterator().forEach { child ->
                val holder = parent.getChildViewHolder(child) ?: return@forEach
                val offsetHolder = holder as? LeftOffset ?: return@forEach
                maxOffset = max(maxOffset, offsetHolder.offsetPx)
            }
            c.translate(maxOffset.toFloat(), 0F)
            parent.iterator().forEach { child ->
                val holder = parent.getChildViewHolder(child) ?: return@forEach
                val interruptHolder = holder as? InterruptLine ?: return@forEach
                val index = adapter.toItemsPosition(holder.adapterPosition)
                // The upper segment joins this row to the row above, so it is drawn only when the
                // previous item's date equals this one's. The first item, and the first item of a
                // new date, start their line below the gap instead.
                if (index > 0 && dateSectionsAdapter.dateFor(index) == dateSectionsAdapter.dateFor(index - 1)) {
                    c.drawLine(0F, child.top.toFloat(), 0F, child.top + interruptHolder.startY.toFloat(), paint)
                }
                c.drawLine(0F, child.top + interruptHolder.startY.toFloat() + interruptHolder.height.toFloat(), 0F, child.bottom.toFloat(), paint)
            }
        } finally {
            c.restoreToCount(save)
        }
    }
}
