/*
 * Paints date section headers into a RecyclerView's list. getItemOffsets leaves a gap of
 * itemHeight above every row that needDraw marks as the start of a date section, and onDraw fills
 * those gaps through drawSections and draw. When floatingMode is set, onDrawOver runs drawSections
 * again to paint only a sticky header at the top, which the next section's header pushes upward.
 * The adapter must be both a RecyclerArrayAdapter and a SupportDateSections, or every callback
 * does nothing.
 */
package com.dordatec.gulfstream.decorations

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.briletec.ui.utils.color
import com.briletec.ui.utils.font
import com.briletec.ui.utils.get
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.utils.before
import com.dordatec.gulfstream.utils.getDp
import com.dordatec.gulfstream.utils.getSp
import com.dordatec.gulfstream.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SmartDateDecoration @JvmOverloads constructor(
        val floatingMode: Boolean,
        val allCaps: Boolean = false,
        val textSizePx: Float = getSp(17F),
        val textColor: Int = color(R.color.black_pearl)
) : RecyclerView.ItemDecoration() {

    companion object {
        private const val START_MARGIN = 16F
        private const val BOTTOM_MARGIN = 15F
        private const val TOP_MARGIN = 14F
    }

    private val backPaint = Paint()
    private val dividerPaint = Paint()
    private val textPaint = Paint()
    private val dayFormat = SimpleDateFormat("EEEE dd MMMM", Locale.getDefault())

    init {
        backPaint.run {
            color = color(R.color.athens_gray)
        }
        dividerPaint.run {
            color = color(R.color.black_12_solid)
            strokeWidth = getDp(1F)
        }
        textPaint.run {
            typeface = font(R.font.roboto_medium)
            textSize = textSizePx
            color = textColor
            isAntiAlias = true
        }
        dayFormat.timeZone = DateUtils.getTimeZone(currentAgreement().timeZone.offsetMillis)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        if (floatingMode) {
            drawSections(c, parent, true)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        drawSections(c, parent, false)
    }

    /**
     * Walks the children from the last one down to index 1, and child 0 is handled after the loop.
     * When the loop ends, previousTop holds the header top of the highest section start below
     * child 0 (or parent.bottom if there is none), and previousIndex holds that item's index.
     */
    private fun drawSections(c: Canvas, parent: RecyclerView, drawLastOnly: Boolean) {
        val adapter = parent.adapter as? RecyclerArrayAdapter<*> ?: return
        val dateSectionsAdapter = parent.adapter as? SupportDateSections ?: return
        var previousTop: Float = parent.bottom.toFloat()
        var previousIndex = adapter.toItemsPosition(adapter.itemCount)
        (parent.childCount - 1 downTo 1).forEach { i ->
            val view = parent.get(i)!!
            val adapterPosition = parent.get(view)?.bindingAdapterPosition ?: return@forEach
            if (needDraw(adapterPosition, adapter, dateSectionsAdapter)) {
                previousTop = view.top - itemHeight()
                if (adapterPosition >= 0) {
                    previousIndex = adapter.toItemsPosition(adapterPosition)
                    if (!drawLastOnly) {
                        draw(c, dateSectionsAdapter, previousIndex, parent.left.toFloat(), previousTop, parent.right.toFloat(), view.top.toFloat(), false)
                    }
                }
            }
        }
        // Stops when the list is empty, when that header has already reached the top edge, or when
        // the section start is item 0, so no earlier item is left to head the top.
        if (adapter.items.isEmpty() || previousTop <= 0 || previousIndex <= 0) {
            return
        }
        val view = if (parent.childCount > 0) parent.get(0) else null
        if (view == null) return
        val adapterPosition = parent.get(view)?.bindingAdapterPosition ?: return
        // If child 0 has no bound position, it is taken to show the item just before the recorded
        // section start.
        previousIndex = if (adapterPosition >= 0) adapter.toItemsPosition(adapterPosition) else previousIndex - 1
        // The floating header spans min(0, previousTop - h) to min(h, previousTop). With h = 60
        // and the next header at 200, it sits at 0..60. With the next header at 40, it moves to
        // -20..40, so the next header pushes it off screen.
        if (floatingMode) {
            draw(c, dateSectionsAdapter, previousIndex, parent.left.toFloat(), 0F.coerceAtMost(previousTop - itemHeight()), parent.right.toFloat(), itemHeight().coerceAtMost(previousTop), needDrawDivider(parent))
        } else {
            draw(c, dateSectionsAdapter, previousIndex, parent.left.toFloat(), view.top - itemHeight(), parent.right.toFloat(), view.top.toFloat(), false)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The rect is cleared first so rows that start no section get no extra space. Section
        // starts get exactly the height that drawSections paints into.
        outRect.setEmpty()
        val adapter = parent.adapter as? RecyclerArrayAdapter<*> ?: return
        val dateSectionsAdapter = parent.adapter as? SupportDateSections ?: return
        val adapterPosition = parent.get(view)?.bindingAdapterPosition ?: return
        if (needDraw(adapterPosition, adapter, dateSectionsAdapter)) {
            outRect.top = itemHeight().toInt()
        } else {
            outRect.top = 0
        }
    }

    /**
     * Nothing is drawn when the item has no date. The text baseline sits TOP_MARGIN plus the text
     * size below the header top, START_MARGIN from the canvas's left edge. Translating and then
     * restoring leaves the canvas state unchanged for later drawing.
     */
    private fun draw(c: Canvas, dateSectionsAdapter: SupportDateSections, index: Int, left: Float, top: Float, right: Float, bottom: Float, drawDivider: Boolean) {
        val calendar = dateSectionsAdapter.dateFor(index) ?: return
        c.drawRect(left, top, right, bottom, backPaint)
        if (drawDivider) {
            c.drawLine(left, bottom, right, bottom, dividerPaint)
        }
        val startMargin = getDp(START_MARGIN)
        val topMargin = getDp(TOP_MARGIN)
        val dateText = DateUtils.utcToSmartFormat(
                Utils.context, calendar.time.time / 1000L,
                currentAgreement().timeZone.offsetSeconds, "dd MMMM yyyy", "dd MMMM", true)
        val save = c.save()
        try {
            c.translate(startMargin, top + topMargin + textSizePx)
            c.drawText(if (allCaps) dateText.uppercase() else dateText, 0F, 0F, textPaint)
        } finally {
            c.restoreToCount(save)
        }
    }

    /**
     * A row starts a section when it is the first row whose item has a date, or any later row
     * where the before check between its date and the previous item's date holds. Rows above the
     * first dated item never get a header.
     */
    private fun needDraw(adapterPosition: Int, adapter: RecyclerArrayAdapter<*>, dateSectionsAdapter: SupportDateSections): Boolean {
        val firstNonNullPosition = adapter.toNotifyPosition(dateSectionsAdapter.firstNonNullIndex(adapter.items.size))
        val itemsPosition = adapter.toItemsPosition(adapterPosition)
        return adapterPosition >= firstNonNullPosition &&
                (adapterPosition == firstNonNullPosition ||
                        dateSectionsAdapter.dateFor(itemsPosition).before(dateSectionsAdapter.dateFor(itemsPosition - 1)))
    }

    private fun needDrawDivider(parent: RecyclerView): Boolean {
        val count = parent.childCount
        if (count == 0) {
            return false
        }
        val view = parent.get(0)!!
        val adapterPosition = parent.get(view)?.adapterPosition
        // Since && binds tighter than ||, the divider shows when child 0 has a bound position
        // other than 0, or whenever its top is less than one header height.
        return adapterPosition != null && adapterPosition != -1 && adapterPosition != 0 || view.top < itemHeight()
    }

    /**
     * Header height in pixels: the text size plus 29 dp of top and bottom margin.
     */
    private fun itemHeight(): Float = textSizePx + getDp(BOTTOM_MARGIN + TOP_MARGIN)

    interface SupportDateSections {
        fun dateFor(pos: Int): Calendar?

        fun firstNonNullIndex(totalCount: Int): Int {
            var i = 0
            while (i < totalCount) {
                if (dateFor(i) != null) return i
                i++
            }
            return Integer.MAX_VALUE
        }
    }
}
