/*
 * Describes the chart time spans. Each span pairs a localized title with the Calendar field and
 * amount to step by, the number of steps that fill one screen, a SimpleDateFormat-style label
 * pattern and a label skip count. buildPeriodFormatter picks how detailed the period header is,
 * and getServerValue maps each span to a number.
 */
package com.dordatec.gulfstream.models.charts;

import com.briletec.utils.Utils;
import com.dordatec.gulfstream.R;

import java.util.Calendar;

public enum ChartPeriod {

    /**
     * DAY steps one hour at a time with 24 steps per screen. MONTH steps one day at a time with 28
     * steps, which is shorter than a full month for most months.
     */
    DAY(R.string.day, Calendar.HOUR_OF_DAY, 1, 24, "HH", 3),
    WEEK(R.string.week, Calendar.DAY_OF_WEEK, 1, 7, "EE", 0),
    MONTH(R.string.month, Calendar.DAY_OF_MONTH, 1, 28, "d", 6),
    YEAR(R.string.year, Calendar.MONTH, 1, 12, "MM", 0);

    private int titleId;
    private int stepField;
    private int stepValue;
    private int screenCount;
    private String dateFormat;
    private int labelsSkipCount;

    ChartPeriod(int titleId, int stepField, int stepValue, int screenCount, String dateFormat, int labelsSkipCount) {
        this.titleId = titleId;
        this.stepField = stepField;
        this.stepValue = stepValue;
        this.screenCount = screenCount;
        this.dateFormat = dateFormat;
        this.labelsSkipCount = labelsSkipCount;
    }

    public String getTitle() {
        // The title is resolved on each call through the context held by Utils.INSTANCE, so that
        // context must be set before this is called.
        return Utils.INSTANCE.getContext().getString(titleId);
    }

    public int getStepField() {
        return stepField;
    }

    public int getStepValue() {
        return stepValue;
    }

    public int getScreenCount() {
        return screenCount;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public int getLabelsSkipCount() {
        return labelsSkipCount;
    }

    /**
     * DAY and WEEK get day-month-year headers and MONTH gets month-year. YEAR falls to the default
     * case and gets year only.
     */
    public DatePeriodFormatter buildPeriodFormatter() {
        switch (this) {
            case DAY: case WEEK:
                return new DatePeriodFormatter(DatePeriodFormatter.Type.DAY_MONTH_YEAR);
            case MONTH:
                return new DatePeriodFormatter(DatePeriodFormatter.Type.MONTH_YEAR);
            default:
                return new DatePeriodFormatter(DatePeriodFormatter.Type.YEAR);
        }
    }

    public int getServerValue() {
        // Only DAY yields 1. WEEK, MONTH and YEAR all yield 3.
        return this == DAY ? 1 : 3;
    }
}
