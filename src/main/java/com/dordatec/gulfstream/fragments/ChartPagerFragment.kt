/*
 * Shows an air sensor's history in a ViewPager with one chart page per ChartPeriod, and the tabs
 * are set up from that pager. The adapter inflates pages on demand and keeps them in the pages map
 * while they live. Each page is bound when it is created, and every live page is bound again when
 * the loader calls onLoaded. A page bound before the loader exists or has data stays blank, so it
 * does not matter whether pages or data come first. Scrolling the chart updates the date span and
 * the min, average and max labels under it.
 */
package com.dordatec.gulfstream.fragments

import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.ChartView
import com.dordatec.gulfstream.models.charts.ChartPeriod
import com.dordatec.gulfstream.models.charts.ChartStyleType
import com.dordatec.gulfstream.models.devices.air.AirHistoryLoader
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * History of one value (quality, temperature, humidity or pressure, by the "style" argument) of the
 * air sensor given by the "id" argument: a chart page per period, day to year. The history is
 * loaded by AirHistoryLoader, which keeps it cached.
 */
class ChartPagerFragment : ToolbarFragment(R.layout.fragment_chart_pager), AirHistoryLoader.OnHistoryLoaded {

    /**
     * Read from the arguments on every access; requireArguments throws if the fragment has none.
     */
    private val sensorId: Int
        get() = requireArguments().getInt("id")

    /**
     * A missing "style", or one that is not a ChartStyleType, falls back to QUALITY.
     */
    private val styleType: ChartStyleType
        get() = requireArguments().getSerializable("style") as? ChartStyleType ?: ChartStyleType.QUALITY

    /**
     * Pager positions index this array, so a position maps straight to its period.
     */
    private val periods = ChartPeriod.values()
    private lateinit var loader: AirHistoryLoader
    private lateinit var viewPager: ViewPager
    private val pages = mutableMapOf<ChartPeriod, View>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager = view.findViewById(R.id.viewpager)
        val tabLayout = view.findViewById<TabLayout>(R.id.tab_layout)
        viewPager.adapter = PeriodsAdapter()
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(styleType.title)
        // The loader is made only here. bind checks isInitialized because a page can be
        // instantiated before this runs.
        loader = AirHistoryLoader(this, this)
        loader.register(sensorId)
        // The loader's listener shows the progress and, on failure, the error.
        loader.load()
    }

    override fun onLoaded() {
        pages.forEach { (period, page) -> bind(period, page) }
    }

    private fun bind(period: ChartPeriod, page: View) {
        // Before the history arrives the page stays blank.
        if (!::loader.isInitialized || !loader.hasData()) return
        // A missing series for the style or period gives an empty list, and the next check then
        // treats the page as empty.
        val values = loader.getDataBy(styleType)?.get(period).orEmpty()
        val chart = page.findViewById<ChartView>(R.id.chart)
        val tvPeriod = page.findViewById<TextView>(R.id.tv_period)
        val tvValues = page.findViewById<TextView>(R.id.tv_values)
        // Placeholder points (Float.MIN_VALUE) only: nothing was measured in the period.
        val empty = values.none { it != Float.MIN_VALUE }
        page.findViewById<View>(R.id.tv_empty).visibility = if (empty) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the chart's space in the layout.
        chart.visibility = if (empty) View.INVISIBLE else View.VISIBLE
        if (empty) {
            tvPeriod.text = ""
            tvValues.text = ""
            return
        }

        val style = styleType.buildChartStyle()
        chart.setGridColorId(style.gridColorId)
        chart.setDrawHorizontalLines(style.isDrawHorizontalLines)
        chart.setGridOverlay(style.isGridOverlay)
        chart.setStrokeWidth(style.strokeWidthPx)
        chart.setBoardColor(style.boardColor)
        chart.setValueFormatter(style.valueFormatter)
        chart.setBackgroundShaderProvider(style.backgroundShaderProvider)
        // The gradient runs from top to bottom over the full chart height, with colours placed at
        // style.colorFractions; CLAMP extends the end colours past the ends.
        chart.setChartShaderProvider { _, height ->
            LinearGradient(0f, 0f, 0f, height, style.colors, style.colorFractions, Shader.TileMode.CLAMP)
        }
        chart.setSkipXLabelsCount(period.labelsSkipCount)

        // The format is fixed to GMT, so labels do not shift with the device's time zone.
        val labelFormat = SimpleDateFormat(period.dateFormat, Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }
        chart.setXLabelsMapping { index -> labelFormat.format(dateOf(period, values.size, index).time) }
        // The board text for a point is its value cut to a whole number, then passed through the
        // style's formatter when there is one. For 21.7 the formatter gets "21". A placeholder or
        // an index outside the list gives an empty string.
        chart.setBoardDescrProvider { index, _, _ ->
            val value = values.getOrNull(index)?.takeIf { it != Float.MIN_VALUE } ?: return@setBoardDescrProvider ""
            (style.valueFormatter?.format(value.toInt().toString()) ?: value.toInt().toString())
        }
        val formatter = period.buildPeriodFormatter()
        chart.setScrollChangedListener { _, _, _ -> describe(chart, period, values.size, tvPeriod, tvValues, formatter) }
        chart.setValues(values, style.minY, style.maxY, period.screenCount, style.ySegmentsCount)
        // Filled once here so the labels show before any scroll; the listener above redoes this on
        // every scroll.
        describe(chart, period, values.size, tvPeriod, tvValues, formatter)
    }

    /**
     * The dates and the lowest, average and highest value of the part of the chart on screen.
     */
    private fun describe(
        chart: ChartView, period: ChartPeriod, count: Int, tvPeriod: TextView, tvValues: TextView,
        formatter: com.dordatec.gulfstream.models.charts.DatePeriodFormatter
    ) {
        // The span runs from the date of the leftmost visible point to that of the rightmost.
        tvPeriod.text = formatter.format(
            dateOf(period, count, chart.leftVisibleIndex),
            dateOf(period, count, chart.rightVisibleIndex)
        )
        tvValues.text = getString(
            R.string.chart_values_template,
            chart.minVisibleValueFormatted,
            chart.midVisibleValueFormatted,
            chart.maxVisibleValueFormatted
        )
    }

    /**
     * The date of the point at [index] of [count] points of [period]: the last point is the
     * period's last date, each earlier one a step before.
     */
    private fun dateOf(period: ChartPeriod, count: Int, index: Int): Calendar =
        loader.getLastDateBy(period).apply {
            // Moves the loader's calendar back by the number of points after index, times the
            // step. With 24 points and a stepValue of 2, index 20 moves by -(24-1-20)*2 = -6 units
            // of stepField, and the last index moves by 0.
            add(period.stepField, -(count - 1 - index) * period.stepValue)
        }

    private inner class PeriodsAdapter : PagerAdapter() {

        override fun getCount(): Int = periods.size

        override fun getPageTitle(position: Int): CharSequence = periods[position].title

        /**
         * A page's key object is its own view, as returned by instantiateItem.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Not attached on inflation; the page is added to the container by hand on the next
            // line.
            val page = LayoutInflater.from(container.context).inflate(R.layout.item_chart_page, container, false)
            container.addView(page)
            pages[periods[position]] = page
            // Bound at once, so a page created after loading shows data without waiting for
            // onLoaded.
            bind(periods[position], page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
            pages.remove(periods[position])
        }
    }
}
