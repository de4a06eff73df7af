/*
 * Turns a period between two Calendars into a header string at one of three detail levels,
 * printing parts that both ends share only once. The ends are compared by year, then month, then
 * day of month. A range gets "start - end", optionally followed by a shared year or month-year,
 * and a single value is printed when the ends match at the chosen level. All formatters use GMT
 * and the default locale. Two of them take standalone month names from a resource array. One Date
 * and the SimpleDateFormat instances are shared per object, and SimpleDateFormat is not
 * thread-safe, so an instance must not be used from several threads at once.
 */
package com.dordatec.gulfstream.models.charts;

import com.briletec.utils.Utils;
import com.dordatec.gulfstream.R;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DatePeriodFormatter {

    public enum Type {
        DAY_MONTH_YEAR,
        MONTH_YEAR,
        YEAR
    }

    /**
     * This scratch Date is reset before each format call instead of allocating a new one.
     */
    private final Date date = new Date();
    private final SimpleDateFormat largeDateFormatter = new SimpleDateFormat("d MMMM yyyy", Locale.getDefault());
    private final SimpleDateFormat dateFormatter = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
    private final SimpleDateFormat dayMonthFormatter = new SimpleDateFormat("d MMM", Locale.getDefault());
    private final SimpleDateFormat largeMonthYearFormatter = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
    /**
     * It uses the same pattern as largeMonthYearFormatter, but the constructor gives it standalone
     * month names.
     */
    private final SimpleDateFormat standaloneMonthYearFormatter = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
    private final SimpleDateFormat monthYearFormatter = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
    private final SimpleDateFormat yearFormatter = new SimpleDateFormat("yyyy", Locale.getDefault());
    private final SimpleDateFormat standaloneMonthFormatter = new SimpleDateFormat("MMMM", Locale.getDefault());
    private final SimpleDateFormat dayFormatter = new SimpleDateFormat("d", Locale.getDefault());

    private final Type type;

    /**
     * The constructor is package-private, so instances come from code in this package, such as
     * ChartPeriod.buildPeriodFormatter.
     */
    DatePeriodFormatter(Type type) {
        // Every formatter prints in GMT, whatever the device time zone is.
        largeDateFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        dateFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        dayMonthFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        largeMonthYearFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        standaloneMonthYearFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        monthYearFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        yearFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        standaloneMonthFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        dayFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));

        // Only the two standalone formatters get these month names. Every other formatter keeps
        // the locale's default names.
        DateFormatSymbols symbols = new DateFormatSymbols();
        symbols.setMonths(Utils.INSTANCE.getContext().getResources().getStringArray(R.array.months_standalone));
        standaloneMonthYearFormatter.setDateFormatSymbols(symbols);
        standaloneMonthFormatter.setDateFormatSymbols(symbols);

        this.type = type;
    }

    public String format(Calendar periodStart, Calendar periodEnd) {
        StringBuilder builder = new StringBuilder();
        // When the years differ, each end is printed with its full pattern, for example "d MMM
        // yyyy - d MMM yyyy", and no trailing year is added.
        if (periodStart.get(Calendar.YEAR) != periodEnd.get(Calendar.YEAR)) {
            formatInternal(periodStart, periodEnd, builder,
                    type == Type.DAY_MONTH_YEAR ? dateFormatter : type == Type.MONTH_YEAR ? monthYearFormatter : yearFormatter, null);
        } else if (periodStart.get(Calendar.MONTH) != periodEnd.get(Calendar.MONTH) && type != Type.YEAR) {
            // Same year but different months, and not YEAR: prints "d MMM - d MMM" or standalone
            // "MMMM - MMMM", then the year once. A YEAR type with equal years skips this and the
            // next branch.
            formatInternal(periodStart, periodEnd, builder,
                    type == Type.DAY_MONTH_YEAR ? dayMonthFormatter : standaloneMonthFormatter, yearFormatter);
        } else if (periodStart.get(Calendar.DAY_OF_MONTH) != periodEnd.get(Calendar.DAY_OF_MONTH) && type == Type.DAY_MONTH_YEAR) {
            // Same month but different days, only for DAY_MONTH_YEAR: prints "5 - 11" followed by
            // the full month name and year.
            formatInternal(periodStart, periodEnd, builder,
                    dayFormatter, largeMonthYearFormatter);
        } else {
            // When the ends match at this level, only periodStart is printed and periodEnd is
            // ignored.
            SimpleDateFormat fmt = type == Type.DAY_MONTH_YEAR ? largeDateFormatter :
                    type == Type.MONTH_YEAR ? standaloneMonthYearFormatter : yearFormatter;
            date.setTime(periodStart.getTimeInMillis());
            builder.append(fmt.format(date));
            if (type == Type.YEAR) {
                builder.append(" ");
                // For YEAR, the localized word from R.string.year is appended after the year
                // number.
                builder.append(Utils.INSTANCE.getContext().getString(R.string.year));
            }
        }
        return builder.toString();
    }

    /**
     * Writes "start - end" with dayFormat. If yearFormat is given, a space and the year are
     * appended. The year is taken from periodEnd, because date holds the end value at that point.
     */
    private void formatInternal(Calendar periodStart, Calendar periodEnd, StringBuilder builder, SimpleDateFormat dayFormat, SimpleDateFormat yearFormat) {
        date.setTime(periodStart.getTimeInMillis());
        builder.append(dayFormat.format(date));
        builder.append(" - ");
        date.setTime(periodEnd.getTimeInMillis());
        builder.append(dayFormat.format(date));
        if (yearFormat != null) {
            builder.append(" ");
            builder.append(yearFormat.format(date));
        }
    }
}
