/*
 * STAND-IN, not the real service: a panel's IP cameras and their settings, door locks, gates and paired
 * devices, for the stand-in API server (StubServer). No camera streams and no lock moves: the stand-in
 * only keeps the states the app sets.
 */
package com.dordatec.gulfstream.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static com.dordatec.gulfstream.stub.StubServer.NOT_FOUND;
import static com.dordatec.gulfstream.stub.StubServer.error;
import static com.dordatec.gulfstream.stub.StubState.arr;
import static com.dordatec.gulfstream.stub.StubState.obj;
import static com.dordatec.gulfstream.stub.StubState.str;

final class DevicesApi {

    static final int ALREADY_CHANGED = 1002;
    static final int LOCK = 1, UNLOCK = 0;
    private static final String CAMERAS = "transmitters/{id}/ip-cameras/";
    private static final String CAMERA = CAMERAS + "{cam}/";

    private DevicesApi() {
    }

    static void register(StubServer s) {
        s.on("*", CAMERAS + "query", c -> PanelApi.withPanel(c, p -> arr(data(c, p), "ipCameras")));
        s.on("GET", CAMERAS + "settings", c -> PanelApi.withPanel(c, p -> arr(data(c, p), "ipCameraSettings")));
        s.on("GET", CAMERA + "settings", c -> withCamera(c, (p, cam) -> settings(c, p, cam)));
        s.on("PUT", CAMERA + "settings/{setting}", c -> withCamera(c, (p, cam) -> changeSetting(c, p, cam)));
        s.on("*", CAMERA + "rename", c -> withCamera(c, (p, cam) -> renameCamera(c, p, cam)));
        s.on("GET", CAMERA + "details", c -> withCamera(c, (p, cam) ->
                obj(obj(data(c, p), "ipCameraDetails"), cam.get("id").getAsString())));
        s.on("GET", CAMERA + "lamp", c -> withCamera(c, (p, cam) -> StubState.boolOf(cam, "lampOn")));
        s.on("POST", CAMERA + "lamp/{onOff}", c -> withCamera(c, (p, cam) -> {
            cam.addProperty("lampOn", c.var("onOff").equals("turn-on"));
            return null;
        }));
        s.on("POST", CAMERA + "start-video-session", c -> withCamera(c, (p, cam) -> startSession(c)));
        s.on("POST", CAMERA + "keep-session/{sid}", c -> withCamera(c, (p, cam) -> null));
        s.on("POST", CAMERA + "sessions/{sid}/stop", c -> withCamera(c, (p, cam) -> null));
        s.on("POST", CAMERA + "call-armed-forces", c -> withCamera(c, (p, cam) -> {
            PanelApi.addEvent(c.state, p.get("id").getAsInt(), 401, "Вызов группы быстрого реагирования",
                    "Камера «" + str(cam, "name") + "»", c.user(), null, true);
            return null;
        }));
        s.on("POST", CAMERA + "remove", c -> withCamera(c, (p, cam) -> {
            JsonObject d = data(c, p);
            arr(d, "ipCameras").remove(cam);
            arr(d, "ipCameraSettings").remove(StubState.byKey(arr(d, "ipCameraSettings"), "cameraId", cam.get("id").getAsString()));
            return null;
        }));

        s.on("GET", CAMERA + "notifications", c -> withCamera(c, (p, cam) -> notifications(c, p, cam)));
        s.on("PUT", CAMERA + "notifications/{kind}", c -> withCamera(c, (p, cam) -> changeNotification(c, p, cam)));
        s.on("POST", CAMERA + "switch-to-other-wifi", c -> withCamera(c, (p, cam) -> switchWifi(c, p, cam)));
        s.on("POST", CAMERA + "reset-parameters", c -> withCamera(c, (p, cam) -> null));
        s.on("GET", "video-clips/{clip}/info", c -> withClip(c, (p, clip) -> StubState.without(clip, "playInfo")));
        s.on("GET", "video-clips/{clip}/client-side-downloading", c -> withClip(c, (p, clip) -> playInfo(c, p, clip)));
        s.on("POST", "video-clips/{clip}/confirm-alarm", c -> withClip(c, (p, clip) -> confirmAlarm(c, p, clip)));
        s.open("GET", "references/video-monitoring-options", c -> arr(c.state.root, "videoMonitoringOptions"));
        s.on("POST", "video-monitoring/create-new-agreement", DevicesApi::createCameraRequest);
        s.on("POST", "video-monitoring/installation/dahua/check-already-bound-or-not", DevicesApi::checkBound);
        s.on("POST", "video-monitoring/installation/dahua/check-online-or-not", DevicesApi::checkOnline);
        s.on("POST", "video-monitoring/add-new-camera-to-existing-panel", DevicesApi::addCameraToPanel);
        s.on("POST", "video-monitoring/requests/{requestId}/commit", DevicesApi::commitCameraRequest);

        s.on("GET", "door-locks", c -> PanelApi.withPanel(c, c.intParam(-1, "panelId"), p -> {
            StubServer.Answer required = LocksApi.credentialsRequired(c.state, p);
            return required != null ? required : arr(data(c, p), "doorLocks");
        }));
        s.on("POST", "door-locks/{lockId}/{action}", DevicesApi::changeLock);

        s.on("GET", "gate-management/gates", c -> PanelApi.withPanel(c, c.intParam(-1, "panelId"), p -> arr(data(c, p), "gates")));
        s.on("POST", "gate-management/gates/{gateId}/trigger", DevicesApi::triggerGate);

        s.on("GET", "paired-devices/{id}", c -> PanelApi.withPanel(c, p -> arr(data(c, p), "pairedDevices")));
    }

    interface CameraAction {
        Object run(JsonObject panel, JsonObject camera) throws Exception;
    }

    private static JsonObject data(StubCall c, JsonObject panel) {
        return c.state.panelData(panel.get("id").getAsInt());
    }

    private static Object withCamera(StubCall c, CameraAction action) throws Exception {
        return PanelApi.withPanel(c, panel -> {
            JsonObject camera = StubState.byId(arr(data(c, panel), "ipCameras"), c.intVar("cam"));
            if (camera == null) return error(NOT_FOUND, "Камера не найдена");
            return action.run(panel, camera);
        });
    }

    /** The camera's IpCameraSettings, made with defaults when the seed has none. */
    private static JsonObject settings(StubCall c, JsonObject panel, JsonObject camera) {
        JsonArray all = arr(data(c, panel), "ipCameraSettings");
        JsonObject s = StubState.byKey(all, "cameraId", camera.get("id").getAsString());
        if (s == null) {
            s = new JsonObject();
            s.add("cameraId", camera.get("id"));
            s.add("caption", camera.get("name"));
            s.addProperty("enableMotionDetectionOnArming", StubState.boolOf(camera, "motionDetectionIsOn"));
            s.addProperty("motionDetectionSensitivity", 3);
            s.addProperty("enableSirenOnMotionDetected", false);
            s.addProperty("flipPicture", false);
            s.addProperty("soundOn", true);
            s.addProperty("timeZone", "UTC+03:00");
            all.add(s);
        }
        return s;
    }

    /** PUT …/{cam}/settings/{setting} {value | NewTimeZone | newLevel}. */
    private static Object changeSetting(StubCall c, JsonObject panel, JsonObject camera) {
        JsonObject s = settings(c, panel, camera);
        switch (c.var("setting")) {
            case "motion-detection-on-arming":
                s.addProperty("enableMotionDetectionOnArming", c.boolParam(false, "value"));
                camera.addProperty("motionDetectionIsOn", c.boolParam(false, "value"));
                return null;
            case "flip-picture":
                s.addProperty("flipPicture", c.boolParam(false, "value"));
                return null;
            case "sound":
                s.addProperty("soundOn", c.boolParam(false, "value"));
                return null;
            case "enable-siren-on-motion-detected":
                s.addProperty("enableSirenOnMotionDetected", c.boolParam(false, "value"));
                return null;
            case "timezone":
                s.addProperty("timeZone", c.param("NewTimeZone", "newTimeZone", "value"));
                return null;
            case "motion-detection-sensitivity":
                s.addProperty("motionDetectionSensitivity", c.intParam(3, "newLevel", "value"));
                return null;
            default:
                return error(NOT_FOUND, "Неизвестная настройка");
        }
    }

    /** …/{cam}/rename {newName}: the camera's name and its settings' caption. */
    private static Object renameCamera(StubCall c, JsonObject panel, JsonObject camera) {
        String name = c.param("newName", "name");
        if (name == null || name.trim().isEmpty()) return error(400, "Название не может быть пустым");
        camera.addProperty("name", name.trim());
        settings(c, panel, camera).addProperty("caption", name.trim());
        return null;
    }

    /** LiveSession {id, createdAt, supportsKeepAlive, vendorDependentParams}; no stream behind it. */
    private static Object startSession(StubCall c) {
        JsonObject out = new JsonObject();
        out.addProperty("id", c.state.newId());
        out.addProperty("createdAt", StubState.dateTime(System.currentTimeMillis(), 180));
        out.addProperty("supportsKeepAlive", true);
        JsonObject params = new JsonObject();
        params.addProperty("accessToken", "stub-access-token");
        JsonArray channels = new JsonArray();
        channels.add(0);
        params.add("channels", channels);
        params.addProperty("playToken", "stub-play-token");
        out.add("vendorDependentParams", params);
        return out;
    }

    /**
     * POST door-locks/{lockId}/lock|unlock; the same state again answers 1002 (already changed), stale
     * Danalock credentials 1000.
     */
    private static Object changeLock(StubCall c) {
        String action = c.var("action");
        if (!action.equals("lock") && !action.equals("unlock")) return error(NOT_FOUND, "Неизвестное действие");
        for (JsonObject agreement : c.state.agreementsOf(c.user())) {
            for (JsonObject panel : StubState.panelsOf(agreement)) {
                JsonObject lock = StubState.byId(arr(data(c, panel), "doorLocks"), c.intVar("lockId"));
                if (lock == null) continue;
                StubServer.Answer required = LocksApi.credentialsRequired(c.state, panel);
                if (required != null) return required;
                int wanted = action.equals("lock") ? LOCK : UNLOCK;
                if (StubState.intOf(lock, "state", -1) == wanted) {
                    return error(ALREADY_CHANGED, wanted == LOCK ? "Замок уже закрыт" : "Замок уже открыт");
                }
                lock.addProperty("state", wanted);
                lock.addProperty("stateChangedAt",
                        StubState.dateTime(System.currentTimeMillis(), StubState.offsetOf(agreement)));
                PanelApi.addEvent(c.state, panel.get("id").getAsInt(), 60,
                        wanted == LOCK ? "Замок закрыт" : "Замок открыт", str(lock, "name"), c.user(), null, false);
                return null;
            }
        }
        return error(NOT_FOUND, "Замок не найден");
    }

    /** POST gate-management/gates/{id}/trigger: a switch turns Open ⇄ Closed; gives the panel's gates. */
    private static Object triggerGate(StubCall c) {
        for (JsonObject agreement : c.state.agreementsOf(c.user())) {
            for (JsonObject panel : StubState.panelsOf(agreement)) {
                JsonArray gates = arr(data(c, panel), "gates");
                JsonObject gate = StubState.byKey(gates, "id", c.var("gateId"));
                if (gate == null) continue;
                gate.addProperty("triggerCount", StubState.intOf(gate, "triggerCount", 0) + 1);
                if (str(gate, "relayKind").equals("Switch")) {
                    gate.addProperty("state", str(gate, "state").equals("Open") ? "Closed" : "Open");
                }
                return gates;
            }
        }
        return error(NOT_FOUND, "Устройство не найдено");
    }

    // ---- IP cameras: notifications, Wi-Fi, clips and adding a camera (jobs 5.3, 5.7, 5.9, 5.11) ----

    static final int ALREADY_BOUND = 4000, CAMERA_NOT_ONLINE = 4001, SWITCH_THROUGH_APP = 4100;

    /** IpCameraNotifsSettings {notifyOnMotionDetected, notifyOnCameraOffline}; both on until changed. */
    private static JsonObject notifications(StubCall c, JsonObject panel, JsonObject camera) {
        JsonObject all = obj(data(c, panel), "ipCameraNotifications");
        String id = camera.get("id").getAsString();
        if (!all.has(id)) {
            JsonObject n = new JsonObject();
            n.addProperty("notifyOnMotionDetected", true);
            n.addProperty("notifyOnCameraOffline", true);
            all.add(id, n);
        }
        return all.getAsJsonObject(id);
    }

    /** PUT …/{cam}/notifications/on-motion-detected | on-camera-offline {value}. */
    private static Object changeNotification(StubCall c, JsonObject panel, JsonObject camera) {
        String key;
        switch (c.var("kind")) {
            case "on-motion-detected": key = "notifyOnMotionDetected"; break;
            case "on-camera-offline": key = "notifyOnCameraOffline"; break;
            default: return error(NOT_FOUND, "Неизвестное уведомление");
        }
        notifications(c, panel, camera).addProperty(key, c.boolParam(false, "value"));
        return null;
    }

    /**
     * POST …/{cam}/switch-to-other-wifi {ssid, password}: an online camera is told the new network
     * and its details show it; an offline one can't be reached, so the app must pair it again itself
     * (code 4100).
     */
    private static Object switchWifi(StubCall c, JsonObject panel, JsonObject camera) {
        String ssid = c.param("ssid");
        if (ssid == null || ssid.trim().isEmpty()) return error(400, "Выберите сеть Wi-Fi");
        if (!StubState.boolOf(camera, "online")) {
            return error(SWITCH_THROUGH_APP, "Камера не в сети. Подключите её к новой сети заново");
        }
        obj(obj(data(c, panel), "ipCameraDetails"), camera.get("id").getAsString()).addProperty("wifiSsid", ssid.trim());
        return null;
    }

    interface ClipAction {
        Object run(JsonObject panel, JsonObject clip) throws Exception;
    }

    /** Runs the action on the video clip {clip} of one of the user's panels; code 404 otherwise. */
    private static Object withClip(StubCall c, ClipAction action) throws Exception {
        for (JsonObject agreement : c.state.agreementsOf(c.user())) {
            for (JsonObject panel : StubState.panelsOf(agreement)) {
                JsonObject clip = StubState.byId(arr(data(c, panel), "videoClips"), c.intVar("clip"));
                if (clip != null) return action.run(panel, clip);
            }
        }
        return error(NOT_FOUND, "Видеозапись не найдена");
    }

    /** ClipPlayInfo {accessToken, deviceId, channelId, playToken, externalId}: no real recording behind it. */
    private static JsonObject playInfo(StubCall c, JsonObject panel, JsonObject clip) {
        JsonObject camera = StubState.byId(arr(data(c, panel), "ipCameras"), StubState.intOf(clip, "cameraId", -1));
        JsonObject out = new JsonObject();
        out.addProperty("accessToken", "stub-access-token");
        out.addProperty("deviceId", camera == null ? "" : str(camera, "serialNumber"));
        out.addProperty("channelId", "0");
        out.addProperty("playToken", "stub-play-token");
        out.addProperty("externalId", "stub-record-" + clip.get("id").getAsString());
        return out;
    }

    /** POST video-clips/{id}/confirm-alarm: the alarm on the clip is real, the armed forces are called once. */
    private static Object confirmAlarm(StubCall c, JsonObject panel, JsonObject clip) {
        if (StubState.boolOf(clip, "alarmConfirmed")) return error(DevicesApi.ALREADY_CHANGED, "Тревога уже подтверждена");
        clip.addProperty("alarmConfirmed", true);
        PanelApi.addEvent(c.state, panel.get("id").getAsInt(), 401, "Вызов группы быстрого реагирования",
                "Камера «" + str(clip, "cameraName") + "»", c.user(), null, true);
        return null;
    }

    /** Where a camera with this serial is bound: its panel's id, or -1 (-2 for a seed serial bound elsewhere). */
    private static int panelOfSerial(StubState state, String serial) {
        for (JsonElement e : arr(state.root, "camerasBoundElsewhere")) {
            if (e.getAsString().equalsIgnoreCase(serial)) return -2;
        }
        for (JsonElement agreement : state.agreements()) {
            for (JsonObject panel : StubState.panelsOf(agreement.getAsJsonObject())) {
                int id = panel.get("id").getAsInt();
                for (JsonElement cam : arr(state.panelData(id), "ipCameras")) {
                    if (str(cam.getAsJsonObject(), "serialNumber").equalsIgnoreCase(serial)) return id;
                }
            }
        }
        return -1;
    }

    /**
     * POST …/dahua/check-already-bound-or-not {uniqueManufacturersId}: the maker's binding token when
     * the camera is free or already on one of the user's panels (it is being paired again); 4000 when
     * another account has it. The camera's installation starts here.
     */
    private static Object checkBound(StubCall c) {
        String serial = c.param("uniqueManufacturersId");
        if (serial == null || serial.trim().isEmpty()) return error(400, "Введите серийный номер камеры");
        serial = serial.trim();
        int panelId = panelOfSerial(c.state, serial);
        if (panelId == -2 || panelId >= 0 && !c.state.userHasPanel(c.user(), panelId)) {
            return error(ALREADY_BOUND, "Камера уже привязана к другой учётной записи");
        }
        JsonObject installations = obj(c.state.root, "cameraInstallations");
        installations.addProperty(serial.toUpperCase(), c.userId());
        return "bind-token-" + serial;
    }

    /** POST …/dahua/check-online-or-not {uniqueManufacturersId}: online once its installation started. */
    private static Object checkOnline(StubCall c) {
        String serial = c.param("uniqueManufacturersId");
        if (serial == null || !obj(c.state.root, "cameraInstallations").has(serial.trim().toUpperCase())) {
            return error(CAMERA_NOT_ONLINE, "Камера не подключилась к сети. Проверьте пароль Wi-Fi и повторите");
        }
        return null;
    }

    /** A new online camera with this serial on the panel (name "Камера", settings by default). */
    private static JsonObject newCamera(StubCall c, JsonObject panel, String serial) {
        JsonObject d = data(c, panel);
        JsonObject camera = new JsonObject();
        camera.addProperty("id", c.state.newId());
        camera.addProperty("name", "Камера " + (arr(d, "ipCameras").size() + 1));
        camera.add("icon", JsonNull.INSTANCE);
        camera.add("lastStreamFrame", JsonNull.INSTANCE);
        camera.addProperty("online", true);
        camera.addProperty("motionDetectionIsOn", false);
        camera.addProperty("vendor", "Dahua");
        camera.add("model", JsonNull.INSTANCE);
        camera.addProperty("serialNumber", serial);
        arr(d, "ipCameras").add(camera);
        settings(c, panel, camera);
        JsonArray caps = arr(d, "capabilities");
        for (int op : new int[]{30, 31, 46}) {
            if (!caps.contains(new JsonPrimitive(op))) caps.add(op);
        }
        return camera;
    }

    /** POST video-monitoring/add-new-camera-to-existing-panel {transmitterId, uniqueManufacturersIdOfCamera}. */
    private static Object addCameraToPanel(StubCall c) throws Exception {
        String serial = c.param("uniqueManufacturersIdOfCamera");
        if (serial == null || serial.trim().isEmpty()) return error(400, "Не указан серийный номер камеры");
        return PanelApi.withPanel(c, c.intParam(-1, "transmitterId"), panel -> {
            if (panelOfSerial(c.state, serial.trim()) != -1) return error(ALREADY_BOUND, "Камера уже добавлена");
            newCamera(c, panel, serial.trim());
            return null;
        });
    }

    /**
     * POST video-monitoring/create-new-agreement CreateNewAgreementModel: a request for a new
     * video-monitoring contract; gives its id (committed once the camera is paired).
     */
    private static Object createCameraRequest(StubCall c) {
        String name = c.param("objectName");
        if (name == null || name.trim().isEmpty()) return error(400, "Введите название объекта");
        JsonObject request = new JsonObject();
        request.addProperty("id", c.state.newId());
        request.addProperty("userId", c.userId());
        request.addProperty("objectName", name.trim());
        request.addProperty("videoMonitoringOptionId", c.intParam(0, "videoMonitoringOptionId"));
        arr(c.state.root, "cameraRequests").add(request);
        return request.get("id").getAsInt();
    }

    /**
     * POST video-monitoring/requests/{requestId}/commit {uniqueManufacturersIdOfCamera}: the new
     * contract (kind 8, video monitoring) with one panel holding the camera; gives the Agreement.
     */
    private static Object commitCameraRequest(StubCall c) {
        JsonObject request = StubState.byId(arr(c.state.root, "cameraRequests"), c.intVar("requestId"));
        if (request == null || request.get("userId").getAsInt() != c.userId()) return error(NOT_FOUND, "Заявка не найдена");
        String serial = c.param("uniqueManufacturersIdOfCamera");
        if (serial == null || serial.trim().isEmpty()) return error(400, "Не указан серийный номер камеры");
        if (panelOfSerial(c.state, serial.trim()) != -1) return error(ALREADY_BOUND, "Камера уже добавлена");
        JsonObject agreement = newContract(c, str(request, "objectName"), ObjectsApi.item(8, "Видеонаблюдение"), "Видеокамера");
        newCamera(c, StubState.panelsOf(agreement).get(0), serial.trim());
        arr(c.state.root, "cameraRequests").remove(request);
        return agreement;
    }

    /** A new active contract of the user named [name], of [kind], with one panel of type [type]. */
    static JsonObject newContract(StubCall c, String name, JsonObject kind, String type) {
        JsonObject agreement = new JsonObject();
        int agreementId = c.state.newId();
        agreement.addProperty("id", agreementId);
        agreement.addProperty("number", String.valueOf(agreementId));
        agreement.addProperty("shortName", name);
        agreement.addProperty("established", StubState.nowSeconds());
        agreement.addProperty("isMainUser", true);
        agreement.addProperty("hasDefaultPhoto", true);
        agreement.addProperty("billingIsDoneByPartner", false);
        agreement.add("billingPartner", JsonNull.INSTANCE);
        agreement.add("status", ObjectsApi.item(2, "Действует"));
        agreement.add("kind", kind);
        // Contacts and time zone as on the user's other contracts (the client's data is the same).
        JsonObject other = c.state.agreementsOf(c.user()).stream().findFirst().orElse(new JsonObject());
        for (String key : new String[]{"timeZone", "owner", "primaryContact", "financier"}) {
            agreement.add(key, other.has(key) ? other.get(key).deepCopy() : JsonNull.INSTANCE);
        }
        agreement.add("location", JsonNull.INSTANCE);
        agreement.add("avatar", JsonNull.INSTANCE);
        agreement.add("originalPhoto", JsonNull.INSTANCE);
        agreement.addProperty("armingStatus", 0);
        JsonObject object = new JsonObject();
        object.addProperty("id", c.state.newId());
        object.addProperty("address", "");
        object.addProperty("intercomCode", "");
        object.addProperty("phone", "");
        object.addProperty("hasAnimals", false);
        object.addProperty("isMoreThanTwoAnimals", false);
        object.addProperty("hasVacuumCleaner", false);
        object.add("animal", JsonNull.INSTANCE);
        JsonObject panel = new JsonObject();
        panel.addProperty("id", c.state.newId());
        panel.addProperty("caption", name);
        panel.addProperty("info", "");
        panel.addProperty("changedAt", StubState.nowSeconds());
        panel.addProperty("status", 0);
        JsonObject panelType = ObjectsApi.item(1, type);
        panelType.addProperty("isAllowsRemoteManagement", true);
        panelType.addProperty("permanentlyOnline", true);
        panel.add("type", panelType);
        panel.add("areas", new JsonArray());
        arr(object, "Panels").add(panel);
        arr(agreement, "objects").add(object);
        c.state.agreements().add(agreement);
        arr(c.user(), "agreementIds").add(agreementId);
        return agreement;
    }
}
