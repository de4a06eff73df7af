/*
 * STAND-IN, not the real service: a panel's IP cameras and their settings, door locks, gates and paired
 * devices, for the stand-in API server (StubServer). No camera streams and no lock moves: the stand-in
 * only keeps the states the app sets.
 */
package com.dordatec.gulfstream.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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

        s.on("GET", "door-locks", c -> PanelApi.withPanel(c, c.intParam(-1, "panelId"), p -> arr(data(c, p), "doorLocks")));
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

    /** POST door-locks/{lockId}/lock|unlock; the same state again answers 1002 (already changed). */
    private static Object changeLock(StubCall c) {
        String action = c.var("action");
        if (!action.equals("lock") && !action.equals("unlock")) return error(NOT_FOUND, "Неизвестное действие");
        for (JsonObject agreement : c.state.agreementsOf(c.user())) {
            for (JsonObject panel : StubState.panelsOf(agreement)) {
                JsonObject lock = StubState.byId(arr(data(c, panel), "doorLocks"), c.intVar("lockId"));
                if (lock == null) continue;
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
                if (str(gate, "relayKind").equals("Switch")) {
                    gate.addProperty("state", str(gate, "state").equals("Open") ? "Closed" : "Open");
                }
                return gates;
            }
        }
        return error(NOT_FOUND, "Устройство не найдено");
    }
}
