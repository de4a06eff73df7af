/*
 * Holds timed air readings as a list that re-sorts itself by ascending time after each add or
 * addAll, so after those calls index 0 is the earliest entry and the last index the latest. It
 * also builds UTC calendars truncated to the hour, which the history loader uses as request range
 * bounds and chart start points.
 */
package com.dordatec.gulfstream.models.devices.air;

import com.ironwaterstudiolegacy.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class AirHistoryList extends ArrayList<AirTimeData> {
    /**
     * Orders entries by getTime() ascending, comparing the difference of the two times.
     */
    private static Comparator comparator = (Comparator<AirTimeData>) (a, b) -> (int) (a.getTime() - b.getTime());

    public AirHistoryList() {
    }

    /**
     * Each map key becomes the entry's time. A null map gives an empty list. Every add already
     * sorts, so the final sort leaves the order unchanged.
     */
    public AirHistoryList(AirHistoryMap list) {
        if (list == null) return;
        for (Integer k : list.keySet()) {
            add(new AirTimeData(list.get(k), k));
        }
        sort();
    }

    /**
     * Goes through the overriding addAll, so the copy ends up sorted.
     */
    public AirHistoryList(AirHistoryList list) {
        addAll(list);
    }

    @Override
    public boolean add(AirTimeData airTimeData) {
        boolean addResult = super.add(airTimeData);
        sort();
        return addResult;
    }

    @Override
    public boolean addAll(Collection<? extends AirTimeData> data) {
        boolean addAllResult = super.addAll(data);
        sort();
        return addAllResult;
    }

    public void sort() {
        Collections.sort(this, comparator);
    }

    /**
     * The index is clamped below at 0, and an empty list uses the current time instead. The result
     * is in UTC with minutes, seconds and milliseconds cleared, so 10:47:12 becomes 10:00:00.
     */
    public Calendar getDate(int firstItemIndex) {
        Date date = isEmpty() ? new Date() : Utils.fromUnixTimeStamp(get(Math.max(0, firstItemIndex)).getTime());
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(Utils.UTC_TIMEZONE);
        cal.setTime(date);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    public Calendar lastDateItem() {

        // On an empty list size()-1 is -1, but getDate takes the current-time branch before any
        // index is read.
        return getDate(size() - 1);
    }

    /**
     * Calendar months are zero-based, so MONTH 1 selects February. The result is midnight UTC on
     * the 1st of that month.
     */
    public static Calendar startDate() {
        Calendar start = Calendar.getInstance();
        start.setTimeZone(Utils.UTC_TIMEZONE);
        start.set(Calendar.YEAR, 2019);
        start.set(Calendar.MONTH, 1);
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return start;
    }

    /**
     * The current time in UTC, truncated to the start of the hour.
     */
    public static Calendar nowDate() {
        Calendar now = Calendar.getInstance();
        now.setTimeZone(Utils.UTC_TIMEZONE);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        return now;
    }

    public static AirHistoryList fromMap(AirHistoryMap airHistoryMap) {
        // A null map gives null rather than an empty list, so callers can tell no data from empty
        // data.
        return airHistoryMap != null ? new AirHistoryList(airHistoryMap) : null;
    }
}
