/*
 * Shows a scrollable calendar as a seven-column grid with one item per day, from the first day of
 * minDate's month through the last day of maxDate's month, and lets the user pick a start and end
 * date. Adapter positions map to days by adding the position to startVisibleDay. The grid's span
 * lookup widens the first and last day of each month so that every month begins on a new row. Item
 * decorations read the shared selection and disabled-period state to draw the weekday bar, month
 * headers, the selected range and the disabled ranges. Taps in Holder update startSelected and
 * endSelected, and their setters trigger the rebinds that redraw the grid.
 */
package com.dordatec.gulfstream.controls

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.color
import com.briletec.ui.utils.drawableOrNull
import com.briletec.ui.utils.dpToPx
import com.briletec.ui.utils.get
import com.briletec.ui.utils.iterator
import com.briletec.ui.utils.stringArray
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemDayBinding
import com.dordatec.gulfstream.screens.UiConstants
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MILLISECOND
import java.util.Calendar.MINUTE
import java.util.Calendar.SECOND
import java.util.Calendar.YEAR
import java.util.HashSet
import java.util.Locale
import java.util.TimeZone

/**
 * The Calendar objects passed to the setters below are normalised in place by prepare, so the
 * caller's instance is changed too.
 */
class DatePeriodView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Day cells are matched to the selection with Calendar.equals, which also compares time zone
     * and other settings, so the value must go through prepare like the cell dates do.
     */
    var startSelected: Calendar? = null
        set(value) {
            field = value
            value?.let { prepare(it) }
            adapter?.notifyDataSetChanged()
        }

    var endSelected: Calendar? = null
        set(value) {
            field = value
            value?.let { prepare(it) }
            adapter?.notifyDataSetChanged()
        }

    /**
     * startVisibleDay, endVisibleDay and daysCount are lazy and read minDate and maxDate only on
     * first access, so a later assignment to either bound changes clickability but not the range
     * of days shown.
     */
    var minDate: Calendar = Utils.date(true).apply { add(YEAR, -1) }
        set(value) {
            field = value
            prepare(value)
            adapter?.notifyDataSetChanged()
        }

    var maxDate: Calendar = Utils.date(true).apply { add(YEAR, 1) }
        set(value) {
            field = value
            prepare(value)
            adapter?.notifyDataSetChanged()
        }

    /**
     * Any value of zero or less means there is no limit; a positive count N lets the end be at
     * most N-1 days after the start, for example 7 allows start plus 6.
     */
    var dayMaxCount: Int = -1
        set(value) {
            field = value
            adapter?.notifyDataSetChanged()
        }

    /**
     * When set, taps never replace that end of the selection, so the user can only move the other
     * end.
     */
    var fixedStart: Boolean = false
    var fixedEnd: Boolean = false

    /**
     * Called after every tap with the resulting pair, either of which may be null.
     */
    var onDatePeriodChanged: ((startDate: Calendar?, endDate: Calendar?) -> Unit)? = null

    // Adding a new disabled period clears the current selection
    val disablePeriods = object : HashSet<Pair<Calendar, Calendar>>() {
        // Both ends are normalised before hashing, so the stored pair compares equal to cell
        // dates; a duplicate pair returns false and leaves the selection untouched.
        override fun add(element: Pair<Calendar, Calendar>): Boolean {
            prepare(element.first)
            prepare(element.second)
            return super.add(element).also {
                if (it) {
                    startSelected = null
                    endSelected = null
                    adapter?.let { adapter ->
                        adapter.notifyItemRangeChanged(0, adapter.itemCount, UiConstants.Payload.SELECTION)
                    }
                }
            }
        }
    }

    /**
     * Grid position 0 is always the first day of minDate's month, whatever day minDate itself
     * falls on.
     */
    private val startVisibleDay by lazy {
        (minDate.clone() as Calendar).apply { set(DAY_OF_MONTH, 1) }
    }
    // First day of the month following maxDate's month
    private val endVisibleDay by lazy {
        (maxDate.clone() as Calendar).apply { set(DAY_OF_MONTH, maxDate.getActualMaximum(DAY_OF_MONTH) + 1) }
    }
    /**
     * Number of days in the visible range and so the adapter's item count; when both ends are GMT
     * midnights the division is exact, because GMT has no daylight-saving shifts, so a single
     * visible month of 31 days gives 31.
     */
    private val daysCount by lazy {
        ((endVisibleDay.timeInMillis - startVisibleDay.timeInMillis) / 1000 / 60 / 60 / 24).toInt()
    }

    private val daySize = dpToPx(40f)
    private val headerSize = dpToPx(32f)
    private val lightOffset = dpToPx(10f)

    private val headerRect = RectF()
    private val headerBackPaint = Paint().apply { color = color(R.color.gray4) }
    private val textPaint = TextPaint().apply {
        color = color(R.color.gray2)
        isAntiAlias = true
        textSize = dpToPx(16f).toFloat()
    }
    private val linePaint = Paint().apply {
        color = color(R.color.gray3)
        strokeWidth = dpToPx(1f).toFloat()
    }
    /**
     * Uses GMT to match the GMT-midnight cell dates, so a month header never shows the
     * neighbouring month, and replaces the month names with a string array from resources.
     */
    private val formatter = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("GMT")
        dateFormatSymbols = DateFormatSymbols().apply { months = stringArray(R.array.months_standalone) }
    }

    private val redLinePaint = Paint().apply {
        isAntiAlias = true
        color = color(R.color.red)
        alpha = (255 * 0.18f).toInt()
    }
    private val grayLinePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = color(R.color.gray3)
    }
    private val redLightPaint = Paint().apply {
        isAntiAlias = true
        val size = daySize / 2f + lightOffset
        shader = RadialGradient(daySize / 2f, daySize / 2f, size, color(R.color.red), color(R.color.red_transparent), Shader.TileMode.CLAMP)
        alpha = (255 * 0.7f).toInt()
    }

    init {
        // Seven spans give one column per weekday, Monday first, as getDayOfWeek numbers them.
        layoutManager = GridLayoutManager(context, 7).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int = spanCountByDate(currentDateByPosition(position))
            }
        }
        setItemViewCacheSize(14 * 8)
        adapter = Adapter()
        addItemDecoration(DaysOfWeekDecoration())
        addItemDecoration(MonthYearDecoration())
        addItemDecoration(RedLineDecoration())
        addItemDecoration(DisabledDecoration())
    }

    private val daysOfWeek = stringArray(R.array.days_of_week)

    /**
     * The weekday bar is pinned to the top edge and takes its width from the current layout.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        headerRect.set(0f, 0f, width.toFloat(), headerSize.toFloat())
    }

    /**
     * Works on a clone so the caller's date is not normalised; dates before the first visible day
     * are ignored.
     */
    fun scrollTo(date: Calendar) {
        (date.clone() as Calendar).apply {
            prepare(this)
            if (before(startVisibleDay)) return
            // The day difference from startVisibleDay equals the adapter position, and the offset
            // places that item's top at half the view height.
            val offset = (timeInMillis - startVisibleDay.timeInMillis) / 1000 / 60 / 60 / 24
            (layoutManager as GridLayoutManager).scrollToPositionWithOffset(offset.toInt(), (height / 2f).toInt())
        }
    }

    /**
     * A month's first day fills every column up to its own weekday, and its last day fills the
     * rest of its row; for example a first day on Wednesday (2) spans 3 columns, a last day on
     * Friday (4) spans 3, and a first day on Monday spans 1.
     */
    private fun spanCountByDate(date: Calendar): Int = when {
        date[DAY_OF_MONTH] == 1 -> getDayOfWeek(date) + 1
        date[DAY_OF_MONTH] == date.getActualMaximum(DAY_OF_MONTH) -> 7 - getDayOfWeek(date)
        else -> 1
    }

    private fun currentDateByPosition(pos: Int) = (startVisibleDay.clone() as Calendar).apply { add(DAY_OF_MONTH, pos) }

    /**
     * True only when some disabled period lies strictly inside the range, with its start after
     * start and its end before end; a period that merely touches an endpoint does not count.
     */
    private fun isInterceptWithDisabled(start: Calendar?, end: Calendar?): Boolean {
        start ?: return false
        end ?: return false
        return null != disablePeriods.find {
            start.timeInMillis < it.first.timeInMillis && end.timeInMillis > it.second.timeInMillis
        }
    }

    // Monday-based day of week: 0 = Monday ... 6 = Sunday
    private fun getDayOfWeek(date: Calendar): Int = (date[DAY_OF_WEEK] - 2).let { if (it == -1) 6 else it }

    /**
     * Moves the calendar to GMT and zeroes the time of day, so dates can be compared with equals,
     * before and after, and differences divide into whole days.
     */
    internal fun prepare(calendar: Calendar) {
        calendar.apply {
            timeZone = TimeZone.getTimeZone("GMT")
            set(MILLISECOND, 0)
            set(SECOND, 0)
            set(MINUTE, 0)
            set(HOUR_OF_DAY, 0)
        }
    }

    /**
     * Outlines each disabled period with grey lines along the top and bottom of its cells, closing
     * the ends with half-circle caps around the day circle.
     */
    private inner class DisabledDecoration : ItemDecoration() {
        override fun onDraw(c: Canvas, parent: RecyclerView, state: State) {
            super.onDraw(c, parent, state)

            val lineWidth = dpToPx(30f)

            disablePeriods.forEach Loop@{
                val start = it.first
                val end = it.second
                parent.iterator().forEach {vH ->
                    val holder = parent.getChildViewHolder(vH) as? Holder ?: return@forEach
                    val model = holder.model
                    val cell = vH as ViewGroup
                    val day = cell[1] ?: return@forEach

                    // A one-day period gets a full circle outline around the day view.
                    if (model == start && model == end) {
                        c.drawCircle(
                                cell.left + day.left + day.width / 2f, cell.top + day.height / 2f, day.height / 2f,
                                grayLinePaint
                        )
                    } else if (model.after(start) && model.before(end)) {
                        c.drawLine(
                                cell.left.toFloat(), cell.top.toFloat(), cell.right.toFloat(),
                                cell.top.toFloat(), grayLinePaint
                        )
                        c.drawLine(
                                cell.left.toFloat(), cell.bottom.toFloat(), cell.right.toFloat(),
                                cell.bottom.toFloat(), grayLinePaint
                        )
                    } else if (model == start) {
                        // The start cap is the left half of an oval, from 90 to 270 degrees, near
                        // the day view's left edge, and the lines continue from just inside it to
                        // the cell's right edge.
                        val disableStartPoint = cell.left.toFloat() + day.left
                        c.drawLine(
                                disableStartPoint + lineWidth / 3f, cell.top.toFloat(),
                                cell.right.toFloat(), cell.top.toFloat(), grayLinePaint
                        )
                        c.drawLine(
                                disableStartPoint + lineWidth / 3f, cell.bottom.toFloat(),
                                cell.right.toFloat(), cell.bottom.toFloat(), grayLinePaint
                        )
                        c.drawArc(
                                disableStartPoint - lineWidth / 3f, cell.top.toFloat(),
                                disableStartPoint + lineWidth, cell.bottom.toFloat(),
                                90f, 180f, false, grayLinePaint
                        )
                    } else if (model == end) {
                        // cell.right minus the space right of the day view equals cell.left plus
                        // day.right, which is the day view's right edge in parent coordinates; the
                        // cap here is the right half, from -90 to 90 degrees.
                        val disableEndPoint = cell.right.toFloat() - (cell.width - day.right)
                        c.drawLine(
                                cell.left.toFloat(), cell.top.toFloat(),
                                disableEndPoint - lineWidth / 3f, cell.top.toFloat(), grayLinePaint
                        )
                        c.drawLine(
                                cell.left.toFloat(), cell.bottom.toFloat(),
                                disableEndPoint - lineWidth / 3f, cell.bottom.toFloat(), grayLinePaint
                        )
                        c.drawArc(
                                disableEndPoint - lineWidth, cell.top.toFloat(),
                                disableEndPoint + lineWidth / 3f, cell.bottom.toFloat(),
                                -90f, 180f, false, grayLinePaint
                        )
                    }
                }
            }
        }
    }

    private inner class RedLightDecoration : ItemDecoration() {
        override fun onDraw(c: Canvas, parent: RecyclerView, state: State) {
            super.onDraw(c, parent, state)
            val startSelected = startSelected
            val endSelected = endSelected
            if (startSelected == null && endSelected == null) return
            parent.iterator().forEach {
                val holder = parent.getChildViewHolder(it) as? Holder ?: return@forEach
                val model = holder.model
                val cell = it as ViewGroup
                val day = cell[1] ?: return@forEach
                if (model == startSelected || model == endSelected) {
                    val save = c.save()
                    try {
                        c.translate(cell.left + day.left.toFloat(), cell.top + day.top.toFloat())
                        c.drawCircle(daySize / 2f, daySize / 2f, daySize / 2f + lightOffset, redLightPaint)
                    } finally {
                        c.restoreToCount(save)
                    }
                }
            }
        }
    }

    /**
     * Fills the cells between the selected start and end with translucent red, with half cells at
     * each end.
     */
    private inner class RedLineDecoration : ItemDecoration() {
        override fun onDraw(c: Canvas, parent: RecyclerView, state: State) {
            super.onDraw(c, parent, state)
            val start = startSelected ?: return
            val end = endSelected ?: return
            // A range of a single day gets no band.
            if (start == end) return
            parent.iterator().forEach {
                val holder = parent.getChildViewHolder(it) as? Holder ?: return@forEach
                val model = holder.model
                val cell = it as ViewGroup
                val day = cell[1] ?: return@forEach
                when {
                    model.after(start) && model.before(end) -> c.drawRect(cell.left.toFloat(), cell.top.toFloat(), cell.right.toFloat(), cell.bottom.toFloat(), redLinePaint)
                    // The start band begins at the day circle's centre, so the band seems to come
                    // out of the circle.
                    model == start -> c.drawRect(cell.left.toFloat() + day.left + day.width / 2f, cell.top.toFloat(), cell.right.toFloat(), cell.bottom.toFloat(), redLinePaint)
                    // The right edge works out to cell.left plus day.right minus half the day
                    // width, which is the centre of the end day's circle.
                    model == end -> c.drawRect(cell.left.toFloat(), cell.top.toFloat(), cell.right.toFloat() - (cell.width - day.right) - day.width / 2f, cell.bottom.toFloat(), redLinePaint)
                }
            }
        }
    }

    private inner class MonthYearDecoration : ItemDecoration() {
        /**
         * Gives the first row of every month a header-high top gap: day d lies in that row when
         * d-1 is no greater than its weekday index, for example with day 1 on Wednesday, days 1 to
         * 5 (Sunday) qualify and day 6 (Monday) does not.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.setEmpty()
            val holder = parent.getChildViewHolder(view) as? Holder ?: return
            if (holder.adapterPosition == -1) return
            val model = holder.model
            val mod = model[DAY_OF_MONTH] - 1
            // RecyclerView adds together the offsets from all decorations, so the first month's
            // first row also gets DaysOfWeekDecoration's gap and sits below both bars.
            outRect.top = if (mod < 7 && mod <= getDayOfWeek(model)) headerSize else 0
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: State) {
            super.onDraw(c, parent, state)
            parent.iterator().forEach {
                val holder = parent.getChildViewHolder(it) as? Holder ?: return@forEach
                val model = holder.model
                if (model[DAY_OF_MONTH] != 1) return@forEach
                // The header band fills the gap above the month's first-day cell, across the full
                // width.
                c.drawRect(0f, (it.top - headerSize).toFloat(), width.toFloat(), it.top.toFloat(), headerBackPaint)
                val save = c.save()
                try {
                    // Places the text baseline half a text size below the header's middle, so the
                    // glyphs sit near the centre of the band.
                    c.translate(dpToPx(16f).toFloat(), (it.top - headerSize / 2) + textPaint.textSize / 2f)
                    c.drawText(formatter.format(model.time), 0f, 0f, textPaint)
                } finally {
                    c.restoreToCount(save)
                }
            }
        }
    }

    private inner class DaysOfWeekDecoration : ItemDecoration() {
        /**
         * The same row test as the month header, but on the adapter position, so only the first
         * row of the whole list gets room for the pinned weekday bar.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.setEmpty()
            val holder = parent.getChildViewHolder(view) as? Holder ?: return
            val position = holder.adapterPosition
            if (position == NO_POSITION) return
            val model = holder.model
            outRect.top = if (position < 7 && position <= getDayOfWeek(model)) headerSize else 0
        }

        /**
         * Drawn over the items at a fixed spot, so the weekday bar stays put and covers the days
         * as they scroll under it.
         */
        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: State) {
            super.onDrawOver(c, parent, state)
            c.drawRect(headerRect, headerBackPaint)
            // This local width of one column hides the daySize field, and each label is centred in
            // its column.
            val daySize = width / 7f
            for (index in 0..6) {
                val day = daysOfWeek[index]
                val save = c.save()
                try {
                    val x = index * daySize + (daySize - textPaint.measureText(day)) / 2f
                    val y = dpToPx(6.5f) + textPaint.textSize
                    c.translate(x, y)
                    c.drawText(day, 0f, 0f, textPaint)
                } finally {
                    c.restoreToCount(save)
                }
            }
            c.drawLine(0f, headerSize.toFloat(), width.toFloat(), headerSize.toFloat(), linePaint)
        }
    }

    private inner class Adapter : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(parent)
        override fun getItemCount(): Int = daysCount
        override fun onBindViewHolder(holder: Holder, position: Int) = holder.update(currentDateByPosition(position))
    }

    /**
     * Holds a Calendar for one day; the layout is taken to have the day circle at child index 1,
     * which the decorations read.
     */
    private inner class Holder(parent: ViewGroup) : BindingHolder<ItemDayBinding>(parent, R.layout.item_day) {

        val model: Calendar
            get() = item as Calendar

        init {
            // Only a cell's tvDay view takes clicks, and updateSelection turns it off for days
            // outside the allowed range or inside a disabled period.
            binding.tvDay.setOnClickListener {
                // With both ends already set and neither fixed, a tap starts a new selection:
                // start becomes the tapped day and end is cleared.
                if (startSelected != null && endSelected != null) {
                    // With a fixed end, the tapped day becomes the start only when it is not after
                    // the end and no disabled period lies between them; otherwise the start is
                    // cleared.
                    if (!fixedStart) {
                        startSelected = if (fixedEnd && (model.after(endSelected) || isInterceptWithDisabled(model, endSelected))) null else model
                    }
                    // With a fixed start, the tapped day becomes the new end only if it follows
                    // the start without a disabled period in between; otherwise the end is
                    // cleared.
                    if (!fixedEnd) {
                        endSelected = if (fixedStart && model.after(startSelected) && !isInterceptWithDisabled(startSelected, model)) model else null
                    }
                } else if (startSelected != null && model.after(startSelected) && !isInterceptWithDisabled(startSelected, model)) {
                    // Only the start is set and the tapped day comes later with no disabled period
                    // in between, so it closes the range.
                    endSelected = model
                } else if (!fixedStart) {
                    // Any other tap, such as one before the current start, restarts the selection
                    // from this day, unless the start is fixed.
                    startSelected = model
                }
                onDatePeriodChanged?.invoke(startSelected, endSelected)
                adapter?.let { adapter ->
                    adapter.notifyItemRangeChanged(0, adapter.itemCount, UiConstants.Payload.SELECTION)
                }
            }
        }

        /**
         * A full bind sets the day number and the layout bias; the bias is applied again after a
         * post, since the view width may still be zero the first time.
         */
        override fun update(item: Any) {
            super.update(item)
            binding.tvDay.text = model[DAY_OF_MONTH].toString()
            updateSelection()
            updateBias()
            binding.root.post { updateBias() }
        }

        /**
         * Rebinds triggered by selection changes carry the SELECTION payload and refresh only the
         * colours, background and clickability.
         */
        override fun update(item: Any, payloads: List<Any>) {
            super.update(item, payloads)
            if (payloads.contains(UiConstants.Payload.SELECTION)) updateSelection()
        }

        /**
         * Clickability also uses the inclusive range test, so the first and last days of a
         * disabled period cannot be tapped.
         */
        private fun updateSelection() {
            val selected = model == startSelected || model == endSelected
            // With a max day count and only a start selected, the selectable range ends earlier
            val maxDate = when {
                // The earlier of the start plus dayMaxCount-1 days and the real maxDate; this
                // local name hides the view's own maxDate field.
                dayMaxCount > 0 && endSelected == null -> startSelected
                        ?.clone()
                        ?.let { it as Calendar }
                        ?.apply { add(DAY_OF_MONTH, dayMaxCount - 1) }
                        ?.run { if (this.before(maxDate)) this else maxDate }
                        ?: maxDate
                else -> maxDate
            }
            // Days outside minDate to maxDate, or inside a disabled period, are not clickable and
            // drawn gray3; selected days are white on the red circle.
            binding.tvDay.isClickable = !model.before(minDate) && !model.after(maxDate)
                    && !disablePeriods.any { !model.before(it.first) && !model.after(it.second) }
            binding.vBackground.background = drawableOrNull(
                    if (selected) R.drawable.circle_red else 0
            )
            binding.tvDay.setTextColor(color(when {
                selected -> R.color.white
                binding.tvDay.isClickable -> R.color.gray7
                else -> R.color.gray3
            }))
        }

        /**
         * Moves the day circle inside a widened cell so it lines up with its own weekday column.
         */
        private fun updateBias() = binding.tvDay.run {
            val params = layoutParams as ConstraintLayout.LayoutParams
            val day = model[DAY_OF_MONTH]
            val isFirstDayOfMonth = day == 1
            val spanCount = spanCountByDate(model)
            // A widened first day is pushed to the right end, under its real weekday; a widened
            // last day is pushed to the left end, under its column; ordinary cells stay centred.
            val bias = when {
                spanCount > 1 && isFirstDayOfMonth -> 1f
                spanCount > 1 -> 0f
                else -> .5f
            }
            // The margin is half the space left around the circle in one column, for example (154
            // - 120) / 2 = 17 px, so a pushed circle ends up centred in its column.
            val margin = if (bias == .5f) 0 else (this@DatePeriodView.width / 7 - daySize) / 2
            if (params.horizontalBias != bias || params.leftMargin != margin || params.rightMargin != margin) {
                params.horizontalBias = bias
                params.leftMargin = margin
                params.rightMargin = margin
                requestLayout()
            }
        }
    }
}
