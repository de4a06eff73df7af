/*
 * Loads an air sensor's history for two server periods, DAY and WEEK, merges each with a
 * per-period JSON cache file, and turns the result into chart series for temperature, humidity,
 * pressure and quality. register sets the sensor id; load then starts an ActionRequest whose
 * HistoryRunnable fetches DAY and then WEEK and returns a Pair. AirHistoryCallListener.onPrepare
 * converts that Pair into a list of HistoryStruct in the order DAY, WEEK, MONTH, YEAR, with WEEK
 * data feeding the last three. onSuccess then copies the list into the four maps and lastDates and
 * notifies OnHistoryLoaded. Until that happens the maps and lastDates stay null.
 */
package com.dordatec.gulfstream.models.devices.air;

import android.os.AsyncTask;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import com.briletec.utils.CacheManager;
import com.ironwaterstudiolegacy.server.ActionRequest;
import com.ironwaterstudiolegacy.server.ServiceCallTask;
import com.ironwaterstudiolegacy.server.data.ApiResult;
import com.ironwaterstudiolegacy.server.serializers.JsonSerializer;
import com.ironwaterstudiolegacy.server.serializers.Serializer;
import com.ironwaterstudiolegacy.utils.FileUtils;
import com.ironwaterstudiolegacy.utils.Utils;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.charts.ChartPeriod;
import com.dordatec.gulfstream.models.charts.ChartStyleType;
import com.dordatec.gulfstream.serverlegacy.TransmitterService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class AirHistoryLoader {
    private static final int DAY_SECONDS = 24 * 60 * 60;
    private static final int HOUR_SECONDS = 60 * 60;

    /**
     * Each map is keyed by chart period and holds one float per slot, with Float.MIN_VALUE marking
     * a slot that has no reading. hasData is true only once all four have been assigned.
     */
    private Map<ChartPeriod, List<Float>> temperature = null;
    private Map<ChartPeriod, List<Float>> humidity = null;
    private Map<ChartPeriod, List<Float>> pressure = null;
    private Map<ChartPeriod, List<Float>> quality = null;

    /**
     * Unix seconds of the last aligned item for each period, filled in onSuccess.
     */
    private Map<ChartPeriod, Integer> lastDates = null;

    private AirHistoryCallListener getHistoryCallListener;
    private OnHistoryLoaded historyLoadedListener;

    /**
     * The task from the latest load call. loadingInProgress reports RUNNING only for this one.
     */
    private ServiceCallTask task = null;

    /**
     * Set by register and read both in cache keys and in the server request, so register must come
     * before load.
     */
    private int sensorId;

    public AirHistoryLoader(Fragment fragment, OnHistoryLoaded historyLoadedListener) {
        getHistoryCallListener = new AirHistoryCallListener(fragment);
        this.historyLoadedListener = historyLoadedListener;
    }

    public Map<ChartPeriod, List<Float>> getTemperature() {
        return temperature;
    }

    public Map<ChartPeriod, List<Float>> getHumidity() {
        return humidity;
    }

    public Map<ChartPeriod, List<Float>> getPressure() {
        return pressure;
    }

    public Map<ChartPeriod, List<Float>> getQuality() {
        return quality;
    }

    /**
     * Returns null for any type not listed in the switch.
     */
    public Map<ChartPeriod, List<Float>> getDataBy(ChartStyleType type) {
        switch (type) {
            case TEMPERATURE:
                return getTemperature();
            case HUMIDITY:
                return getHumidity();
            case PRESSURE:
                return getPressure();
            case QUALITY:
                return getQuality();
        }
        return null;
    }

    /**
     * lastDates is null until onSuccess runs, so this may only be called after loading. A period
     * with no entry falls back to Utils.nowDate(true). Stored seconds are converted to a GMT
     * calendar.
     */
    public Calendar getLastDateBy(ChartPeriod period) {
        Integer date = lastDates.get(period);
        if (date == null)
            return Utils.nowDate(true);
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        cal.setTime(Utils.fromUnixTimeStamp(date));
        return cal;
    }

    public boolean hasData() {
        return getTemperature() != null && getHumidity() != null && getPressure() != null && getQuality() != null;
    }

    public boolean loadingInProgress() {
        return task != null && task.getStatus() == AsyncTask.Status.RUNNING;
    }

    public void register(int sensorId) {
        this.sensorId = sensorId;
        getHistoryCallListener.register();
    }

    /**
     * The runnable takes its agreement and panel ids from ObjectManager and uses them when writing
     * caches, while readFile builds its key from the ids in Settings.
     */
    public void load() {
        task = new ActionRequest(new HistoryRunnable(ObjectManager.getInstance().getId(), ObjectManager.getActualPanel().getId()))
                .call(getHistoryCallListener);
    }

    /**
     * Returns null when the cache has no file or the file does not exist yet.
     */
    private AirHistoryList readFile(ChartPeriod period) {
        File file = CacheManager.INSTANCE.getFile(buildKey(sensorId, period, Settings.INSTANCE.getSelectedAgreementId(), Settings.INSTANCE.getSelectedPanelId()));
        return file != null && file.exists() ?
                Serializer.get(JsonSerializer.class).read(FileUtils.readFile(file), AirHistoryList.class) : null;
    }

    private void removeCache(ChartPeriod period, int agreementId, int panelId) {
        CacheManager.INSTANCE.removeData(buildKey(sensorId, period, agreementId, panelId));
    }

    /**
     * The file is requested with a ten-year lifetime. A null file skips the write. An IOException
     * is printed and swallowed, so a failed write leaves the caller's data unaffected.
     */
    private void writeToFile(AirHistoryList list, ChartPeriod period, int agreementId, int panelId) {
        File file = null;
        try {
            file = CacheManager.INSTANCE.createEmptyFile(buildKey(sensorId, period, agreementId, panelId), TimeUnit.DAYS.toMillis(365 * 10), ".cache");
            if (file == null) return;
            if (!file.exists())
                file.createNewFile();
            FileUtils.writeFile(file, Serializer.get(JsonSerializer.class).write(list));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, period DAY, sensor 5, agreement 3 and panel 7 give the key "DAY-5-3-7".
     */
    private static String buildKey(int sensorId, ChartPeriod period, int agreementId, int panelId) {
        return period.name() + "-" + sensorId + "-" + agreementId + "-" + panelId;
    }

    /**
     * Returns the length in seconds of one chart slot. DAY uses 3600 and WEEK and MONTH use 86400.
     * For YEAR, getMaximum gives the greatest day-of-month value over all months, 31 for a
     * Gregorian calendar, so a step is 31 × 86400 = 2,678,400 seconds.
     */
    private int computeStep(int itemTime, ChartPeriod period) {
        switch (period) {
            case DAY:
                return HOUR_SECONDS;
            case WEEK:
                return DAY_SECONDS;
            case MONTH:
                return DAY_SECONDS;
            case YEAR:
                Date date = Utils.fromUnixTimeStamp(itemTime);
                Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                cal.setTime(date);
                return cal.getMaximum(Calendar.DAY_OF_MONTH) * DAY_SECONDS;
        }
        throw new IllegalArgumentException("Period must not be null");
    }

    /**
     * Count of Float.MIN_VALUE placeholders that historyByPeriod puts in front of each series: DAY
     * 4, WEEK 7, MONTH 31, YEAR 12.
     */
    private int computeEmptyCount(ChartPeriod period) {
        switch (period) {
            case DAY:
                return 4;
            case WEEK:
                return 7;
            case MONTH:
                return 31;
            case YEAR:
                return 12;
        }
        return 0;
    }

    /**
     * The value of the period's step field at which alignment stops. MONTH uses the largest value
     * the field can take for cal's current date, and YEAR uses its smallest.
     */
    private int getActualMaximum(Calendar cal, ChartPeriod period){
        switch (period){
            case DAY:
                return 0;
            case WEEK:
                return 2;
            case MONTH:
                return cal.getActualMaximum(period.getStepField());
            case YEAR:
                return cal.getActualMinimum(period.getStepField());
        }
        return 1;
    }

    /**
     * Works on a copy, so input is not changed, and needs at least one item because it reads the
     * last index. Each pass appends an empty entry one step-field unit after the current last
     * item, and that new entry sorts to the end. The loop ends once the newest entry's field
     * equals the limit; a limit of 2 with the last item at 0 appends two entries.
     */
    private AirHistoryList alignToMaxFieldValue(ChartPeriod period, AirHistoryList input) {
        AirHistoryList list = new AirHistoryList(input);
        Calendar last = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        last.setTime(Utils.fromUnixTimeStamp(list.get(list.size() - 1).getTime()));
        int limit = getActualMaximum(last, period);
        while (last.get(period.getStepField()) != limit) {
            last = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            last.setTime(Utils.fromUnixTimeStamp(list.get(list.size() - 1).getTime()));
            last.add(period.getStepField(), 1);
            list.add(new AirTimeData(AirHistoryInfo.createEmpty(), (int) Utils.toUnixTimeStamp(last.getTime())));
        }
        return list;
    }

    /**
     * Collapses time-sorted items into one entry per GMT month, holding the mean of the four
     * values and stamped at 00:00 on the 1st of that month. For example, January temperatures 10,
     * 12 and 14 followed by one February item give a January 1 entry of 12 and a February 1 entry.
     * Empty input gives an empty result.
     */
    private AirHistoryList computeAverage(AirHistoryList data) {
        AirHistoryList result = new AirHistoryList();
        Calendar last = null;
        int month = -1;
        float t = 0;
        float h = 0;
        float p = 0;
        float aq = 0;
        int count = 0;
        for (int i = 0; i < data.size(); i++) {
            AirTimeData item = data.get(i);
            Date date = Utils.fromUnixTimeStamp(item.getTime());
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            cal.setTime(date);
            int curMon = cal.get(Calendar.MONTH);
            // On a month change the finished group is written out using the previous item's
            // calendar, and the sums reset. The current item is then added to the new group below.
            if (curMon != month && month != -1) {
                last.set(Calendar.DAY_OF_MONTH, 1);
                last.set(Calendar.HOUR_OF_DAY, 0);
                last.set(Calendar.MINUTE, 0);
                last.set(Calendar.SECOND, 0);
                last.set(Calendar.MILLISECOND, 0);
                result.add(new AirTimeData(new AirHistoryInfo(t / count, h / count, p / count, aq / count), (int) Utils.toUnixTimeStamp(last.getTime())));
                count = 0;
                month = curMon;
                t = 0;
                h = 0;
                p = 0;
                aq = 0;
            } else if (month == -1) {
                month = curMon;
            }
            last = cal;
            t += item.getInfo().getTemperature();
            h += item.getInfo().getHumidity();
            p += item.getInfo().getPressure();
            aq += item.getInfo().getQuality().getValue();
            count++;
        }
        // Writes out the last group. last is non-null only if at least one item was read, so count
        // is never zero here.
        if (last != null){
            last.set(Calendar.DAY_OF_MONTH, 1);
            last.set(Calendar.HOUR_OF_DAY, 0);
            last.set(Calendar.MINUTE, 0);
            last.set(Calendar.SECOND, 0);
            last.set(Calendar.MILLISECOND, 0);
            result.add(new AirTimeData(new AirHistoryInfo(t / count, h / count, p / count, aq / count), (int) Utils.toUnixTimeStamp(last.getTime())));
        }
        return result;
    }

    /**
     * One period's four series plus the time of its last aligned item. The list index in the
     * listener decides which period it belongs to.
     */
    private static class HistoryStruct {
        private final List<Float> temperature;
        private final List<Float> humidity;
        private final List<Float> pressure;
        private final List<Float> quality;
        private int lastDate;

        private HistoryStruct(List<Float> temperature, List<Float> humidity, List<Float> pressure, List<Float> quality, int lastDate) {
            this.temperature = temperature;
            this.humidity = humidity;
            this.pressure = pressure;
            this.quality = quality;
            this.lastDate = lastDate;
        }

        /**
         * Inserts the no-value marker at the front of each series, which needs all four lists to
         * be non-null.
         */
        private void addEmpty() {
            temperature.add(0, Float.MIN_VALUE);
            humidity.add(0, Float.MIN_VALUE);
            pressure.add(0, Float.MIN_VALUE);
            quality.add(0, Float.MIN_VALUE);
        }

        /**
         * A null series is returned as a new empty list.
         */
        private List<Float> valuesBy(ChartStyleType type) {
            switch (type) {
                case TEMPERATURE:
                    return temperature == null ? new ArrayList<>() : temperature;
                case HUMIDITY:
                    return humidity == null ? new ArrayList<>() : humidity;
                case PRESSURE:
                    return pressure == null ? new ArrayList<>() : pressure;
                case QUALITY:
                    return quality == null ? new ArrayList<>() : quality;
            }
            return new ArrayList<>();
        }
    }

    /**
     * Returns either the first unsuccessful ApiResult or a Pair of the DAY and WEEK lists.
     */
    private class HistoryRunnable implements ActionRequest.Runnable {
        private final int agreementId;
        private final int panelId;

        private HistoryRunnable(int agreementId, int panelId) {
            this.agreementId = agreementId;
            this.panelId = panelId;
        }

        @Override
        public Object run() {
            // A DAY failure returns at once, so WEEK is not requested.
            ApiResult dayResult = loadByPeriod(ChartPeriod.DAY, agreementId, panelId);
            if (!dayResult.isSuccess()) return dayResult;
            AirHistoryList dayHistory = dayResult.getData(AirHistoryList.class);
            ApiResult weekResult = loadByPeriod(ChartPeriod.WEEK, agreementId, panelId);
            if (!weekResult.isSuccess()) return weekResult;
            AirHistoryList weekHistory = weekResult.getData(AirHistoryList.class);
            return new Pair<>(dayHistory, weekHistory);
        }

        /**
         * Fetches only what the cache lacks. The range starts one step after the cache's last
         * item, or after the fixed start date when there is no cache, and ends at the current
         * hour. Non-DAY periods are moved to midnight. For DAY with the last cached item at 10:00
         * and the time now 10:40, start becomes 11:00 and end 10:00. End is then not after start,
         * so the cache is returned without a request.
         */
        private ApiResult loadByPeriod(ChartPeriod period, int agreementId, int panelId) {
            AirHistoryList oldData = readFile(period);

            Calendar startDate = oldData != null ? oldData.lastDateItem() : AirHistoryList.startDate();
            Calendar endDate = AirHistoryList.nowDate();

            if (period != ChartPeriod.DAY) {
                startDate.set(Calendar.HOUR_OF_DAY, 0);
                endDate.set(Calendar.HOUR_OF_DAY, 0);
            }
            startDate.add((period == ChartPeriod.DAY) ? Calendar.HOUR_OF_DAY : Calendar.DAY_OF_MONTH, 1);
            boolean isAlreadyLoadedToday = !endDate.after(startDate);
            if (isAlreadyLoadedToday && oldData != null) {
                return ApiResult.fromObject(oldData);
            }

            // The panel id for the request comes from ObjectManager's actual panel. A missing map
            // makes fromMap return null.
            AirHistoryMap data = TransmitterService.getAirHistory(ObjectManager.getActualPanel().getId(), sensorId, startDate, endDate, period.getServerValue()).call().getData(AirHistoryMap.class);

            AirHistoryList updatedData = AirHistoryList.fromMap(data);
            // Code 102 is the failure used when there is neither cached nor fetched data, the same
            // code onPrepare sets when it fails.
            if (oldData == null && updatedData == null) {
                return ApiResult.create(102);
            }
            if (oldData == null) {
                writeToFile(updatedData, period, agreementId, panelId);
                return ApiResult.fromObject(updatedData);
            }

            // addAll keeps the merged list sorted. It does not drop entries whose time already
            // exists.
            if (updatedData != null) {
                oldData.addAll(updatedData);
            }
            writeToFile(oldData, period, agreementId, panelId);

            return ApiResult.fromObject(oldData);
        }
    }

    /**
     * Converts the runnable's Pair into chart series and publishes them to the loader's fields.
     */
    private class AirHistoryCallListener extends AppCallListener {
        private AirHistoryCallListener(Fragment fragment) {
            super(fragment);
        }

        @Override
        protected void onPrepare(ApiResult result) {
            super.onPrepare(result);
            try {
                // The cast is unchecked. Any exception thrown while building the series is turned
                // into result code 102.
                Pair<AirHistoryList, AirHistoryList> data = result.getData(Pair.class);

                List list = new ArrayList<>();
                // An empty DAY list still gets an empty struct stamped with the current time, so
                // index 0 always exists.
                if (!data.first.isEmpty())
                    list.add(historyByPeriod(ChartPeriod.DAY, data.first));
                else
                    list.add(new HistoryStruct(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), (int) (System.currentTimeMillis() / 1000)));
                // WEEK data feeds the WEEK, MONTH and YEAR series. If it is empty, only the DAY
                // struct is added and onSuccess fills the other periods with empty lists and the
                // current time.
                if (!data.second.isEmpty()) {
                    list.add(historyByPeriod(ChartPeriod.WEEK, data.second));
                    list.add(historyByPeriod(ChartPeriod.MONTH, data.second));
                    list.add(historyByPeriod(ChartPeriod.YEAR, data.second));
                }

                result.setObject(list);
            } catch (Throwable e) {
                result.setCode(102);
            }
        }

        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);

            // This is the list onPrepare stored. Indexes 0 to 3 stand for DAY, WEEK, MONTH and
            // YEAR, and any missing index falls back to a default.
            List<HistoryStruct> data = result.getData(List.class);
            temperature = buildValuesMap(data, ChartStyleType.TEMPERATURE);
            humidity = buildValuesMap(data, ChartStyleType.HUMIDITY);
            pressure = buildValuesMap(data, ChartStyleType.PRESSURE);
            quality = buildValuesMap(data, ChartStyleType.QUALITY);

            lastDates = new HashMap<>();
            int now = (int) (System.currentTimeMillis() / 1000);
            lastDates.put(ChartPeriod.DAY, data.size() > 0 ? data.get(0).lastDate : now);
            lastDates.put(ChartPeriod.WEEK, data.size() > 1 ? data.get(1).lastDate : now);
            lastDates.put(ChartPeriod.MONTH, data.size() > 2 ? data.get(2).lastDate : now);
            lastDates.put(ChartPeriod.YEAR, data.size() > 3 ? data.get(3).lastDate : now);

            // Called only after every map and lastDates are assigned.
            historyLoadedListener.onLoaded();
        }

        private Map<ChartPeriod, List<Float>> buildValuesMap(List<HistoryStruct> data, ChartStyleType styleType) {
            Map<ChartPeriod, List<Float>> result = new HashMap<>();
            result.put(ChartPeriod.DAY, data.size() > 0 ? data.get(0).valuesBy(styleType) : new ArrayList<>());
            result.put(ChartPeriod.WEEK, data.size() > 1 ? data.get(1).valuesBy(styleType) : new ArrayList<>());
            result.put(ChartPeriod.MONTH, data.size() > 2 ? data.get(2).valuesBy(styleType) : new ArrayList<>());
            result.put(ChartPeriod.YEAR, data.size() > 3 ? data.get(3).valuesBy(styleType) : new ArrayList<>());
            return result;
        }

        /**
         * Builds one value per step from the first item's hour up to the last aligned item. It
         * then puts the period's placeholder count in front.
         */
        private HistoryStruct historyByPeriod(ChartPeriod period, AirHistoryList list) {
            if (list.size() == 1 && list.get(0).isToday())
                list.clear();

            List<Float> temperature = new ArrayList<>();
            List<Float> humidity = new ArrayList<>();
            List<Float> pressure = new ArrayList<>();
            List<Float> quality = new ArrayList<>();

            // Taken before averaging or alignment, from the list's first item in UTC truncated to
            // the hour. Periods other than DAY also move it to midnight.
            Calendar firstDate = list.getDate(0);

            if (period != ChartPeriod.DAY) {
                firstDate.set(Calendar.HOUR_OF_DAY, 0);
            }
            int time = (int) (firstDate.getTimeInMillis() / 1000);

            // YEAR is first reduced to one averaged point per month.
            AirHistoryList updatedList = (period == ChartPeriod.YEAR ? computeAverage(list) : list);
            AirHistoryList alignedList = alignToMaxFieldValue(period, updatedList);

            int take = 0;

            // One value per step; steps without a matching item get Float.MIN_VALUE
            while (time < alignedList.get(alignedList.size() - 1).getTime()) {
                // take points at the next unused aligned item. Tracing DAY items at 08:00 and
                // 10:00: the 08:00 slot takes the item, 09:00 gets MIN_VALUE, and the loop stops
                // when time reaches 10:00.
                int itemTime = alignedList.get(take).getTime();
                AirHistoryInfo itemInfo = alignedList.get(take).getInfo();

                boolean valueTaken = itemTime < (time + computeStep(time, period));
                temperature.add(valueTaken ? itemInfo.getTemperature() : Float.MIN_VALUE);
                humidity.add(valueTaken ? itemInfo.getHumidity() : Float.MIN_VALUE);
                pressure.add(valueTaken ? itemInfo.getPressure() : Float.MIN_VALUE);
                quality.add(valueTaken ? itemInfo.getQuality().getValue() : Float.MIN_VALUE);

                if (valueTaken) {
                    take++;
                }

                time += computeStep(time, period);
            }
            // Appends the item the loop stopped on; in the trace above that is the 10:00 reading.
            if (take < alignedList.size()) {
                AirHistoryInfo itemInfo = alignedList.get(take).getInfo();
                temperature.add(itemInfo.getTemperature());
                humidity.add(itemInfo.getHumidity());
                pressure.add(itemInfo.getPressure());
                quality.add(itemInfo.getQuality().getValue());
            }
            // The last aligned time may belong to a padding entry added by alignToMaxFieldValue.
            HistoryStruct result = new HistoryStruct(temperature, humidity, pressure, quality, alignedList.get(alignedList.size() - 1).getTime());
            int cnt = computeEmptyCount(period);
            for (int i = 0; i < cnt; i++) {
                result.addEmpty();
            }
            return result;
        }
    }

    /**
     * Notified once a load has filled the four data maps and lastDates.
     */
    public interface OnHistoryLoaded {
        void onLoaded();
    }
}
