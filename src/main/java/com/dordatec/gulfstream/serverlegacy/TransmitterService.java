/*
 * Wraps each transmitter endpoint of the server API as a static method that builds an AppRequest
 * flagged for transmitter use, picks the HTTP method and result class, and either calls it with
 * the given listener or returns it unsent. Read methods switch to GET, and the others keep
 * AppRequest's default POST. Most "call/..." endpoints expect an Operation back. The caller's tag
 * is set on the request. Two methods use a local ActionRequest that yields an empty model instead
 * of contacting the server.
 */
package com.dordatec.gulfstream.serverlegacy;

import com.ironwaterstudiolegacy.server.ActionRequest;
import com.ironwaterstudiolegacy.server.Request;
import com.ironwaterstudiolegacy.server.callbacks.OnCallListener;
import com.ironwaterstudiolegacy.server.data.ApiResult;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.QuickStatus;
import com.dordatec.gulfstream.models.devices.ContactlessKeys;
import com.dordatec.gulfstream.models.devices.KeyUpdater;
import com.dordatec.gulfstream.models.devices.Scenarios;
import com.dordatec.gulfstream.models.devices.ScenariosUpdater;
import com.dordatec.gulfstream.models.devices.SmartPlugsWrapper;
import com.dordatec.gulfstream.models.devices.air.AirHistoryMap;
import com.dordatec.gulfstream.models.devices.air.AirQualitySensors;
import com.dordatec.gulfstream.models.panel.ArmStatus;
import com.dordatec.gulfstream.models.panel.ArmStatusesModel;
import com.dordatec.gulfstream.models.panel.Operation;
import com.dordatec.gulfstream.models.panel.OperationType;
import com.dordatec.gulfstream.models.panel.PanelInfo;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;
import com.dordatec.gulfstream.utils.DateUtils;

import java.util.Calendar;

public class TransmitterService {

    public static void getInfo(int transmitterId, boolean information, Object tag, OnCallListener listener) {
        // An id of -1 means no transmitter, so no server request is made and a local ActionRequest
        // answers with a fresh PanelInfo, still carrying the caller's tag. Otherwise the
        // information flag goes out as the "cached" URL parameter of a GET.
        if (transmitterId != -1)
            new AppRequest("transmitters/" + transmitterId + "/info", true)
                    .setHttpMethod("GET")
                    .buildUrlParams("cached", information)
                    .setResultClass(PanelInfo.class)
                    .setTag(tag)
                    .call(listener);
        else
            new ActionRequest(() -> {
                return ApiResult.fromObject(new PanelInfo());
            }).setTag(tag).call(listener);
    }

    public static void getQuickStatus(int transmitterId, OnCallListener listener) {
        // Overload for callers without a tag; it passes null as the tag.
        getQuickStatus(transmitterId, null, listener);
    }


    public static void getQuickStatus(int transmitterId, Object tag, OnCallListener listener) {
        new AppRequest("transmitters/" + transmitterId + "/quickStatus", true)
                .setHttpMethod("GET")
                .setResultClass(QuickStatus.class)
                .setTag(tag)
                .call(listener);
    }

    /**
     * No setHttpMethod here, so this goes as AppRequest's default POST and the answer is parsed as
     * an Operation.
     */
    public static void callActualStatus(int transmitterId, OnCallListener listener) {
        new AppRequest("transmitters/" + transmitterId + "/call/actualStatus", true)
                .setResultClass(Operation.class)
                .call(listener);
    }

    public static void changeStatus(int transmitterId, ArmStatus status, OnCallListener listener) {
        new AppRequest("transmitters/" + transmitterId + "/call/changeStatus", true)
                .buildParams("status", status.ordinal())
                .setTag(status)
                .setResultClass(Operation.class)
                .call(listener);
    }

    /**
     * No result class is set, so the answer is left to the base request's default parsing. The
     * path holds the operation id, not a transmitter id.
     */
    public static void getOperationInfo(int operationId, OnCallListener listener) {
        new AppRequest("transmitters/call/" + operationId + "/info", true)
                .setHttpMethod("GET")
                .call(listener);
    }

    public static void getContactlessKeys(int transmitterId, OnCallListener listener) {
        new AppRequest("transmitters/" + transmitterId + "/contactless-keys", true)
                .setHttpMethod("GET")
                .setResultClass(ContactlessKeys.class)
                .call(listener);
    }

    /**
     * The whole KeyUpdater is handed to setParams and sent with PUT. The path names the key alone,
     * with no transmitter id.
     */
    public static void updateContactlessKey(int key_id, KeyUpdater updater, Object tag, OnCallListener listener) {
        new AppRequest("transmitters/contactless-keys/" + key_id, true)
                .setHttpMethod("PUT")
                .setParams(updater)
                .setTag(tag)
                .call(listener);
    }

    public static void callKeyChangeState(int key_id, boolean enabled, Object tag, OnCallListener listener) {
        // The enabled flag goes as a POST parameter, and no result class is set.
        new AppRequest("transmitters/contactless-keys/" + key_id + "/call/change-state", true)
                .buildParams("enabled", enabled)
                .setTag(tag)
                .call(listener);
    }

    public static void callTemperature(int transmitterId, Object tag, OnCallListener listener) {
        new AppRequest("transmitters/" + transmitterId + "/call/temperature", true)
                .setResultClass(Operation.class)
                .setTag(tag)
                .call(listener);
    }

    public static void getSmartPlugs(int transmitterId, Object tag, OnCallListener listener) {
        new AppRequest("transmitters/" + transmitterId + "/smart-plugs", true)
                .setHttpMethod("GET")
                .setResultClass(SmartPlugsWrapper.class)
                .setTag(tag)
                .call(listener);
    }

    public static void callSmartPlugs(int transmitterId, Object tag, OnCallListener listener) {
        new AppRequest("transmitters/" + transmitterId + "/call/smart-plug-details", true)
                .setResultClass(Operation.class)
                .setTag(tag)
                .call(listener);
    }

    public static void callChangeSmartPlugStatus(int transmitterId, int plugId, int newStatus, Object tag, OnCallListener listener) {
        new AppRequest("transmitters/" + transmitterId + "/call/change-smart-plug-status", true)
                .buildParams("id", plugId, "status", newStatus)
                .setResultClass(Operation.class)
                .setTag(tag)
                .call(listener);
    }


    public static void getPlugsScenarios(int transmitterId, OnCallListener listener) {
        new AppRequest("transmitters/" + transmitterId + "/smart-plug-scenarios", true)
                .setHttpMethod("GET")
                .setResultClass(Scenarios.class)
                .call(listener);
    }

    public static void callChangeSmartPlugScenario(int transmitterId, ScenariosUpdater scenariosUpdater, Object tag, OnCallListener listener) {
        new AppRequest("transmitters/" + transmitterId + "/call/change-smart-plug-scenarios", true)
                .setParams(scenariosUpdater)
                .setResultClass(Operation.class)
                .setTag(tag)
                .call(listener);
    }


    public static void getAirQualityList(int transmitterId, Object tag, OnCallListener listener) {
        // This posts to a call endpoint with a 60 000 ms timeout instead of the 40 000 ms
        // AppRequest sets, and parses the answer as AirQualitySensors.
        new AppRequest("transmitters/" + transmitterId + "/call/air-quality/ask", true)
                .setTimeout(60_000)
                .setResultClass(AirQualitySensors.class)
                .setTag(tag)
                .call(listener);
    }

    public static Request getAirHistory(int transmitterId, int sensorId, Calendar fromDate, Calendar toDate, int period) {
        // Returns the built request without sending it, so the caller must call it. Both Calendar
        // bounds are turned into Date and formatted with DateUtils.fullDateFormatter, while
        // sensorId and period pass through unchanged.
        return new AppRequest("transmitters/" + transmitterId + "/call/air-quality/history", true)
                .setTimeout(60_000)
                .buildParams("sensorId", sensorId,
                        "fromDate", DateUtils.fullDateFormatter().format(fromDate.getTime()),
                        "toDate", DateUtils.fullDateFormatter().format(toDate.getTime()),
                        "period", period)
                .setResultClass(AirHistoryMap.class);
    }

    public static Request getAvailableArmingStatuses(int transmitterId) {
        // Only when the actual panel from ObjectManager supports GET_HARDWARE_CAPABILITIES is a
        // server GET built, with setCache(8). Otherwise a local ActionRequest yields an empty
        // ArmStatusesModel. Both branches return the request unsent.
        if (ObjectManager.getActualPanel().support(OperationType.GET_HARDWARE_CAPABILITIES))
            return new AppRequest("transmitters/" + transmitterId + "/arming-statuses-available", true)
                    .setHttpMethod("GET")
                    .setCache(8)
                    .setResultClass(ArmStatusesModel.class);
        else
            return new ActionRequest(() -> ApiResult.fromObject(new ArmStatusesModel()));
    }
}
