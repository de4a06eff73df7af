/*
 * Draws dividers, as a painted line or a drawable, at the leading and trailing edges of
 * RecyclerView items and reserves matching space for them. Color, thickness, leading inset and
 * drawable each come from a direct value or, when the resource id is positive, from resources. The
 * params bitmask chooses which items get dividers, or with CUSTOM hands the choice to the two
 * lambdas. Both getItemOffsets and onDraw ask needDrawToStart and needDrawToEnd, so the gap that
 * is reserved and the line that is drawn agree.
 */
package com.dordatec.gulfstream.decorators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.briletec.ui.adapters.BaseHolder
import com.briletec.ui.utils.dpToPx
import com.briletec.ui.utils.get

/**
 * Class for implement divider between each item of RecyclerView
 * Color and size of Divider can be provide from code or from resources
 * By default use width = 1dp, color = 0x1e000000
 *
 * Also provide exceptions to skip them on draw
 */
class DividerDecoration(
        context: Context,
        color: Int = 0x1e000000,
        @ColorRes colorId: Int = -1,
        size: Int = dpToPx(1f),
        @DimenRes sizeId: Int = -1,
        startOffset: Int = 0,
        @DimenRes startOffsetId: Int = -1,
        drawable: Drawable? = null,
        @DrawableRes drawableId: Int = -1,
        var params: Int = MIDDLE or END,
        var needDrawToStart: ((model: Any?, position: Int) -> Boolean)? = null,
        var needDrawToEnd: ((model: Any?, position: Int) -> Boolean)? = null) : RecyclerView.ItemDecoration() {

    /**
     * Bit flags combined into params: MIDDLE gives an end divider to every item but the last, END
     * gives one to the last item, START gives a start divider to the first item, and CUSTOM
     * replaces all three with the lambdas.
     */
    companion object {
        const val MIDDLE = 0x01
        const val START = 0x02
        const val END = 0x04
        const val CUSTOM = 0x08
    }
    private val paint: Paint = Paint()

    /**
     * Adapter positions that onDraw draws no divider for.
     */
    val exceptions: MutableList<Int> = ArrayList()

    /**
     * Inset applied only at the leading end of each line, which is the left for vertical lists and
     * the top for horizontal ones; the trailing end still reaches the child's edge.
     */
    var startOffset = if (startOffsetId > 0) context.resources.getDimension(startOffsetId).toInt() else startOffset

    var drawable = if (drawableId > 0) ContextCompat.getDrawable(context, drawableId) else drawable

    var color: Int
        get() = paint.color
        set(@ColorInt value) {
            paint.color = value
        }

    /**
     * Thickness is the paint's stroke width, which serves both as the drawn width and as the gap
     * reserved per divider.
     */
    var size: Int
        get() = paint.strokeWidth.toInt()
        set(value) {
            paint.strokeWidth = value.toFloat()
        }

    /**
     * A positive resource id takes priority, so the -1 defaults fall back to the direct color and
     * size.
     */
    init {
        this.color = if (colorId > 0) ContextCompat.getColor(context, colorId) else color
        this.size = if (sizeId > 0) context.resources.getDimension(sizeId).toInt() else size
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i) ?: continue
            val holder = parent.get(child) as? BaseHolder ?: continue
            // Position -1 has no adapter position to test the rules against.
            if (holder.adapterPosition == -1 || isException(holder.adapterPosition)) continue

            if (needDrawToStart(parent, holder.item, holder.adapterPosition)) {
                drawToStart(c, child, layoutManager.canScrollVertically())
            }
            if (needDrawToEnd(parent, holder.item, holder.adapterPosition)) {
                drawToEnd(c, child, layoutManager.canScrollVertically())
            }
        }
    }

    private fun drawToStart(c: Canvas, child: View, isVertical: Boolean) {
        // The line is centred half a thickness outside the child, so its stroke fills the reserved
        // gap: with size 4 it lies at top - 2 and covers top - 4 to top.
        val sizeDiv2 = (size / 2f).toInt()
        if (isVertical) {
            val top = child.top - sizeDiv2
            draw(c, child.left + startOffset, child.right, top, top)
        } else {
            val left = child.left - sizeDiv2
            draw(c, left, left, child.top + startOffset, child.bottom)
        }
    }

    private fun drawToEnd(c: Canvas, child: View, isVertical: Boolean) {
        val sizeDiv2 = (size / 2f).toInt()
        if (isVertical) {
            val bottom = child.bottom + sizeDiv2
            draw(c, child.left + startOffset, child.right, bottom, bottom)
        } else {
            val right = child.right + sizeDiv2
            draw(c, right, right, child.top + startOffset, child.bottom)
        }
    }

    /**
     * Coordinates are made relative to the line's start, and equal Y ends mark a horizontal line;
     * save and restore keep the translation from affecting later drawing.
     */
    private fun draw(c: Canvas, startX: Int, endX: Int, startY: Int, endY: Int) {
        val drawable = this.drawable
        val horizontal = startY == endY
        c.save()
        c.translate(startX.toFloat(), startY.toFloat())
        if (drawable != null) {
            val sizeDiv2 = (size / 2f).toInt()
            if (horizontal) drawable.setBounds(0, -sizeDiv2, endX - startX, sizeDiv2)
            else drawable.setBounds(-sizeDiv2, 0, sizeDiv2, endY - startY)
            drawable.draw(c)
        }  else {
            if (horizontal) c.drawLine(0f, 0f, (endX - startX).toFloat(), 0f, paint)
            else c.drawLine(0f, 0f, 0f, (endY - startY).toFloat(), paint)
        }
        c.restore()
    }

    /**
     * If no lambda is set, CUSTOM mode draws no start dividers.
     */
    private fun startRulesAllow(decoration: DividerDecoration, o: Any?, i: Int) =
        decoration.needDrawToStart?.invoke(o, i) ?: false

    // True unless the previous item already draws a divider at its end
    private fun stillWithoutDivider(isFirst: Boolean, view: RecyclerView, position: Int, decoration: DividerDecoration): Boolean {
        // If the previous holder is not laid out or has no item, the start divider is still drawn.
        if (!isFirst) {
            val prevHolder = view.findViewHolderForAdapterPosition(position - 1) as? BaseHolder
            val prevItem = prevHolder?.item
            if (prevItem != null && decoration.needDrawToEnd?.invoke(prevItem, position - 1) == true) return false
        }
        return true
    }

    private fun needDrawToStart(parent: RecyclerView, model: Any?, position: Int): Boolean {
        val isFirst = position == 0
        return if (getParam(CUSTOM)) {
            startRulesAllow(this, model, position) && stillWithoutDivider(isFirst, parent, position, this)
        } else {
            getParam(START) && isFirst
        }
    }

    private fun needDrawToEnd(parent: RecyclerView, model: Any?, position: Int): Boolean {
        val adapter = parent.adapter ?: return false
        val isLast = position == adapter.itemCount - 1
        // In CUSTOM mode only the needDrawToEnd lambda decides, and a null lambda yields false.
        return if (getParam(CUSTOM)) {
            endRulesAllow(this, model, position)
        } else {
            // Example with 3 items and params MIDDLE: positions 0 and 1 get an end divider and
            // position 2 does not; with the default MIDDLE or END, all three do.
            position < adapter.itemCount && (getParam(MIDDLE) && !isLast || getParam(END) && isLast)
        }
    }

    private fun endRulesAllow(decoration: DividerDecoration, o: Any?, i: Int) =
        decoration.needDrawToEnd?.invoke(o, i) ?: false

    private fun isException(index: Int): Boolean {
        return exceptions.contains(index)
    }

    /**
     * The infix and binds tighter than >, so this reads (params and type) > 0; with params 0x05,
     * END (0x04) is set and START (0x02) is not.
     */
    private fun getParam(type: Int): Boolean = params and type > 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (params == 0) {
            outRect.setEmpty()
            return
        }
        // Views without a BaseHolder, or lists without a layout manager, leave outRect as it was
        // passed in.
        val holder = parent.get(view) as? BaseHolder ?: return
        val layoutManager = parent.layoutManager ?: return

        if (holder.adapterPosition == -1) {
            outRect.setEmpty()
        } else {
            val beginTemp = if (needDrawToStart(parent, holder.item, holder.adapterPosition)) paint.strokeWidth.toInt() else 0
            val endTemp = if (needDrawToEnd(parent, holder.item, holder.adapterPosition)) paint.strokeWidth.toInt() else 0

            // Example: a vertical list with size 2 and default params gives every item a 2px
            // bottom gap and no top gap.
            if (layoutManager.canScrollVertically()) {
                outRect.set(0, beginTemp, 0, endTemp)
            } else {
                outRect.set(beginTemp, 0, endTemp, 0)
            }
        }
    }
}
