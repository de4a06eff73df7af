package com.briletec.ui.decorations

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.utils.dpToPx

/**
 * A spinner row of [heightDp] dp drawn at the end (or start) of a list while more items load,
 * see [state]. The list is redrawn while it spins.
 */
class ProgressDecoration(heightDp: Int) : RecyclerView.ItemDecoration() {

    enum class State {
        /** Nothing is shown. */
        NONE,

        /** The spinner shows above the first item. */
        START,

        /** The spinner shows below the last item. */
        END
    }

    private val heightPx = dpToPx(heightDp)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = dpToPx(2f).toFloat()
        color = 0xFF9E9E9E.toInt()
    }
    private val arc = RectF()

    @get:JvmName("stateValue")
    @set:JvmName("stateValue")
    var state: State = State.NONE

    fun setState(state: State) {
        this.state = state
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, s: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        when {
            state == State.END && position == count - 1 -> outRect.bottom += heightPx
            state == State.START && position == 0 -> outRect.top += heightPx
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, s: RecyclerView.State) {
        if (state == State.NONE) return
        val count = parent.adapter?.itemCount ?: return
        val target = if (state == State.END) count - 1 else 0
        val child = (0 until parent.childCount).map { parent.getChildAt(it) }
            .firstOrNull { parent.getChildAdapterPosition(it) == target } ?: return
        val cy = if (state == State.END) child.bottom + heightPx / 2f else child.top - heightPx / 2f
        val cx = parent.width / 2f
        val r = heightPx / 3f
        arc.set(cx - r, cy - r, cx + r, cy + r)
        val angle = (System.currentTimeMillis() % 1000L) * 360f / 1000f
        c.drawArc(arc, angle, 270f, false, paint)
        parent.postInvalidateOnAnimation()
    }
}
