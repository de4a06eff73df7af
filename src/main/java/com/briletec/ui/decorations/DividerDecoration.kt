package com.briletec.ui.decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.adapters.BaseHolder
import kotlin.math.roundToInt

/**
 * Divider lines between the rows of a list (vertical lists: horizontal lines below rows;
 * horizontal lists: vertical lines after them).
 *
 * Look: a colour ([color] / [colorRes] / [dividerColor]: colour resources, or colour values
 * when [resolveColor] is false and the value is no resource id) or a [drawable] (a Drawable or a
 * drawable resource, also [drawableRes]); a thickness ([height] / [heightRes] / [dividerHeight],
 * pixels or a dimension resource; 1dp by default); insets at the start ([paddingLeft],
 * [startMargin], [paddingSize]) and end ([paddingRight], [paddingSize]); extra space [dy] around
 * each line and [bottomOffset] below it.
 *
 * Where (flags of [flags] / [drawMode] / [sidesFlags] / [showMode], combined): [MIDDLE]
 * between rows (the default), [START] above the first row, [END] below the last, [CUSTOM] below
 * each row for which the predicate ([preDrawMode], [needDraw]) says so. A row is never given a
 * line below when [skipCheck] is true for it, or when [skipBefore] is true for the next row. The
 * predicates get the row's item (see [BaseHolder.item]) and adapter position.
 */
class DividerDecoration(
    context: Context,
    color: Int = 0,
    colorRes: Int = 0,
    height: Int = 0,
    heightRes: Int = 0,
    paddingLeft: Int = 0,
    paddingRight: Int = 0,
    dy: Int = 0,
    bottomOffset: Int = 0,
    drawable: Any? = null,
    drawableRes: Int = 0,
    flags: Int = 0,
    private val skipBefore: ((Any?, Int) -> Boolean)? = null,
    dividerColor: Int = 0,
    dividerHeight: Int = 0,
    private val orientation: Int = RecyclerView.VERTICAL,
    paddingSize: Int = 0,
    startMargin: Int = 0,
    drawMode: Int = 0,
    sidesFlags: Int = 0,
    showMode: Int = 0,
    resolveColor: Boolean = false,
    needDraw: ((Any?, Int) -> Boolean)? = null,
    private val skipCheck: ((Any?, Int) -> Boolean)? = null,
    preDrawMode: ((Any?, Int) -> Boolean)? = null
) : RecyclerView.ItemDecoration() {

    companion object {
        const val MIDDLE = 0x01
        const val START = 0x02
        const val END = 0x04
        const val CUSTOM = 0x08

        /** A value that looks like a resource id (package 0x01 or 0x7f, type set). */
        private fun isResId(value: Int) = (value ushr 24 == 0x7f || value ushr 24 == 0x01) && (value shr 16) and 0xff != 0
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    private val divider: Drawable? = when (drawable) {
        is Drawable -> drawable
        is Int -> if (drawable != 0) AppCompatResources.getDrawable(context, drawable) else null
        else -> null
    } ?: if (drawableRes != 0) AppCompatResources.getDrawable(context, drawableRes) else null

    private val thickness: Int = run {
        val value = listOf(height, heightRes, dividerHeight).firstOrNull { it != 0 }
        when {
            value == null -> divider?.let { if (orientation == RecyclerView.VERTICAL) it.intrinsicHeight else it.intrinsicWidth }
                ?.takeIf { it > 0 } ?: (context.resources.displayMetrics.density).roundToInt().coerceAtLeast(1)
            isResId(value) -> context.resources.getDimensionPixelSize(value)
            else -> value
        }
    }

    init {
        val value = listOf(colorRes, dividerColor, color).firstOrNull { it != 0 }
        paint.color = when {
            value == null -> 0x1e000000
            resolveColor || isResId(value) -> try {
                ContextCompat.getColor(context, value)
            } catch (e: Exception) {
                value
            }
            else -> value
        }
    }

    private val startInset = paddingLeft + startMargin + paddingSize
    private val endInset = paddingRight + paddingSize
    private val gap = dy
    private val extraBelow = bottomOffset
    private val mode = (flags or drawMode or sidesFlags or showMode).takeIf { it != 0 } ?: MIDDLE
    private val predicate = preDrawMode ?: needDraw

    private val space get() = thickness + gap

    private fun itemOf(parent: RecyclerView, view: View): Any? = (parent.getChildViewHolder(view) as? BaseHolder)?.item

    private fun itemAt(parent: RecyclerView, position: Int): Any? =
        (parent.findViewHolderForAdapterPosition(position) as? BaseHolder)?.item

    private fun lineBelow(parent: RecyclerView, item: Any?, position: Int, count: Int): Boolean {
        if (position < 0 || position >= count) return false
        if (skipCheck?.invoke(item, position) == true) return false
        val last = position == count - 1
        if (!last && skipBefore?.invoke(itemAt(parent, position + 1), position + 1) == true) return false
        val custom = mode and CUSTOM != 0 && predicate?.invoke(item, position) == true
        val middle = mode and MIDDLE != 0 && !last && (mode and CUSTOM == 0 || predicate == null)
        val end = mode and END != 0 && last
        return custom || middle || end
    }

    private fun lineAbove(position: Int) = mode and START != 0 && position == 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position == RecyclerView.NO_POSITION) return
        val below = if (lineBelow(parent, itemOf(parent, view), position, count)) space + extraBelow else 0
        val above = if (lineAbove(position)) space else 0
        if (orientation == RecyclerView.VERTICAL) {
            outRect.bottom += below
            outRect.top += above
        } else {
            outRect.right += below
            outRect.left += above
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            if (lineBelow(parent, itemOf(parent, child), position, count)) {
                val at = if (orientation == RecyclerView.VERTICAL) child.bottom + child.translationY.roundToInt() + gap / 2
                else child.right + child.translationX.roundToInt() + gap / 2
                draw(c, parent, child, at)
            }
            if (lineAbove(position)) {
                val at = if (orientation == RecyclerView.VERTICAL) child.top + child.translationY.roundToInt() - space + gap / 2
                else child.left + child.translationX.roundToInt() - space + gap / 2
                draw(c, parent, child, at)
            }
        }
    }

    private fun draw(c: Canvas, parent: RecyclerView, child: View, at: Int) {
        val rect = if (orientation == RecyclerView.VERTICAL) {
            Rect(child.left + startInset, at, child.right - endInset, at + thickness)
        } else {
            Rect(at, child.top + startInset, at + thickness, child.bottom - endInset)
        }
        val d = divider
        if (d != null) {
            d.bounds = rect
            d.draw(c)
        } else {
            c.drawRect(rect, paint)
        }
    }
}
