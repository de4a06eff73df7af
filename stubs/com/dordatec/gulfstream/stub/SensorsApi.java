/*
 * STAND-IN, not the real service: a panel's smart plugs and their scenarios, temperature and air
 * sensors with their history, photo-sensor cameras and their videos, and contactless keys, for the
 * stand-in API server (StubServer). Nothing reaches a real panel: the panel "call" operations
 * (polled through transmitters/call/{opId}/info, see PanelApi) end here with the seed's data, and
 * what they change stays in it.
 */
package com.dordatec.gulfstream.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import static com.dordatec.gulfstream.stub.StubServer.NOT_FOUND;
import static com.dordatec.gulfstream.stub.StubServer.error;
import static com.dordatec.gulfstream.stub.StubState.arr;
import static com.dordatec.gulfstream.stub.StubState.obj;
import static com.dordatec.gulfstream.stub.StubState.str;

final class SensorsApi {

    /** SmartPlug status values (POWER_ON 0, POWER_OFF 1, NOT_DETECTED 2). */
    static final int PLUG_ON = 0, PLUG_OFF = 1, PLUG_NOT_DETECTED = 2;
    /** Error codes of the operations that end here. */
    static final int DEVICE_NOT_FOUND = 404, DEVICE_OFFLINE = 3105, INCOMPATIBLE_SCENARIOS = 3106;
    /** ChartPeriod.getServerValue: 1 a sample an hour, 3 a sample a day. */
    static final int PERIOD_HOURS = 1;

    private SensorsApi() {
    }

    static void register(StubServer s) {
        s.on("GET", "transmitters/{id}/smart-plugs", c -> PanelApi.withPanel(c, p -> {
            JsonObject out = new JsonObject();
            out.add("plugs", arr(data(c, p), "smartPlugs").deepCopy());
            return out;
        }));
        s.on("GET", "transmitters/{id}/smart-plug-scenarios", c -> PanelApi.withPanel(c, p -> arr(data(c, p), "plugScenarios")));
        s.open("GET", "references/scenario-types", c -> obj(c.state.root, "scenarioTypes"));

        s.on("POST", "transmitters/{id}/call/air-quality/ask", c -> PanelApi.withPanel(c, p -> arr(data(c, p), "airSensors")));
        s.on("POST", "transmitters/{id}/call/air-quality/history", c -> PanelApi.withPanel(c, p -> airHistory(c, p)));

        s.on("GET", "cameras/{cameraId}/videos", SensorsApi::videos);
        s.on("GET", "videos/{videoId}", SensorsApi::frames);
        s.on("DELETE", "videos/{videoId}", SensorsApi::deleteVideo);
        s.on("POST", "transmitters/{id}/cameras/{cameraId}/call/shoot", c -> PanelApi.withPanel(c, p -> shoot(c, p)));

        s.on("GET", "transmitters/{id}/contactless-keys", c -> PanelApi.withPanel(c, p -> arr(data(c, p), "contactlessKeys")));
        s.on("PUT", "transmitters/contactless-keys/{keyId}", SensorsApi::renameKey);
        s.on("POST", "transmitters/contactless-keys/{keyId}/call/change-state", SensorsApi::startKeyChange);
    }

    private static JsonObject data(StubCall c, JsonObject panel) {
        return c.state.panelData(panel.get("id").getAsInt());
    }

    // ---- panel call operations that end here

    /** Whether the panel call {what} is completed by {@link #completeCall}. */
    static boolean handlesCall(String what) {
        switch (what) {
            case "smart-plug-details":
            case "change-smart-plug-status":
            case "change-smart-plug-scenarios":
            case "temperature":
            case "contactless-key-state":
                return true;
            default:
                return false;
        }
    }

    /**
     * The end of a panel call: applies what it asked for (its request is in op.params) and gives
     * {@code done} (the successful Operation answer) with its result, or an error answer.
     */
    static JsonObject completeCall(StubCall c, JsonObject op, int panelId, JsonObject done) {
        JsonObject data = c.state.panelData(panelId);
        JsonObject params = op.has("params") ? op.getAsJsonObject("params") : new JsonObject();
        switch (op.get("what").getAsString()) {
            case "smart-plug-details": {
                JsonObject result = new JsonObject();
                result.add("plugs", arr(data, "smartPlugs").deepCopy());
                done.add("result", result);
                return done;
            }
            case "temperature":
                done.add("result", arr(data, "temperatures").deepCopy());
                return done;
            case "change-smart-plug-status": {
                JsonObject plug = StubState.byId(arr(data, "smartPlugs"), StubState.intOf(params, "id", -1));
                if (plug == null) return failed(done, DEVICE_NOT_FOUND, "Розетка не найдена");
                if (StubState.intOf(plug, "status", PLUG_NOT_DETECTED) == PLUG_NOT_DETECTED) {
                    return failed(done, DEVICE_OFFLINE, "Розетка «" + str(plug, "name") + "» не на связи");
                }
                boolean on = StubState.intOf(params, "status", PLUG_OFF) == PLUG_ON;
                plug.addProperty("status", on ? PLUG_ON : PLUG_OFF);
                plug.addProperty("consumption", on ? StubState.intOf(plug, "ratedPower", 100) : 0);
                return done;
            }
            case "change-smart-plug-scenarios":
                return changeScenarios(c, data, params, done);
            case "contactless-key-state": {
                JsonObject key = StubState.byId(arr(data, "contactlessKeys"), op.get("keyId").getAsInt());
                if (key == null) return failed(done, DEVICE_NOT_FOUND, "Ключ не найден");
                key.addProperty("enabled", StubState.boolOf(params, "enabled"));
                return done;
            }
            default:
                return done;
        }
    }

    private static JsonObject failed(JsonObject done, int errorCode, String description) {
        done.addProperty("status", PanelApi.OP_ERROR);
        done.addProperty("errorCode", errorCode);
        done.addProperty("description", description);
        return done;
    }

    /**
     * ScenariosUpdater {plugId, changes: [{code, enabled}]}: refused when it would leave two
     * scenarios enabled that the reference calls incompatible.
     */
    private static JsonObject changeScenarios(StubCall c, JsonObject data, JsonObject params, JsonObject done) {
        int plugId = StubState.intOf(params, "plugId", -1);
        JsonObject plug = StubState.byKey(arr(data, "plugScenarios"), "plugId", String.valueOf(plugId));
        if (plug == null) return failed(done, DEVICE_NOT_FOUND, "Розетка не найдена");
        JsonArray states = arr(plug, "scenarios").deepCopy();
        for (JsonElement e : arr(params, "changes")) {
            JsonObject change = e.getAsJsonObject();
            JsonObject state = StubState.byKey(states, "code", change.get("code").getAsString());
            if (state != null) state.add("enabled", change.get("enabled"));
        }
        for (JsonElement e : arr(obj(c.state.root, "scenarioTypes"), "Combinations")) {
            JsonObject pair = e.getAsJsonObject();
            if (StubState.boolOf(pair, "isValid")) continue;
            if (enabled(states, pair.get("one").getAsString()) && enabled(states, pair.get("other").getAsString())) {
                return failed(done, INCOMPATIBLE_SCENARIOS, "Эти сценарии нельзя включить вместе");
            }
        }
        plug.add("scenarios", states);
        return done;
    }

    private static boolean enabled(JsonArray states, String code) {
        JsonObject state = StubState.byKey(states, "code", code);
        return state != null && StubState.boolOf(state, "enabled");
    }

    // ---- air quality history

    /**
     * AirHistoryMap {unix time: AirHistoryInfo} of {sensorId} from {fromDate} to {toDate}: a
     * sample an hour (period 1) or a day (period 3), made up around the sensor's current values.
     */
    private static Object airHistory(StubCall c, JsonObject panel) {
        JsonObject sensor = StubState.byId(arr(data(c, panel), "airSensors"), c.intParam(-1, "sensorId"));
        if (sensor == null) return error(NOT_FOUND, "Датчик не найден");
        long from, to;
        try {
            from = parseDate(c.param("fromDate"));
            to = parseDate(c.param("toDate"));
        } catch (ParseException | NullPointerException e) {
            return error(400, "Неверный период");
        }
        long step = c.intParam(PERIOD_HOURS, "period") == PERIOD_HOURS ? 3600 : 86400;
        // No more than two weeks of hours or a year of days, counted back from the end.
        from = Math.max(from, to - step * (step == 3600 ? 24 * 14 : 366));
        JsonObject out = new JsonObject();
        for (long t = from - from % step; t <= to; t += step) {
            double wave = Math.sin(t / 3600.0 / 24 * 2 * Math.PI);
            JsonObject info = new JsonObject();
            info.addProperty("temperature", round(sensor.get("temperature").getAsDouble() + 2 * wave));
            info.addProperty("humidity", round(sensor.get("humidity").getAsDouble() + 5 * wave));
            info.addProperty("airPressure", round(sensor.get("airPressure").getAsDouble() + 3 * wave));
            info.addProperty("airQuality", wave > 0.5 ? 2 : 1);
            out.add(String.valueOf(t), info);
        }
        return out;
    }

    private static long parseDate(String text) throws ParseException {
        String pattern = text.contains(".") ? "yyyy-MM-dd'T'HH:mm:ss.SSSXXX" : "yyyy-MM-dd'T'HH:mm:ssXXX";
        return new SimpleDateFormat(pattern, Locale.US).parse(text).getTime() / 1000;
    }

    private static double round(double value) {
        return Math.round(value * 10) / 10.0;
    }

    // ---- photo-sensor cameras and their videos

    /** The panel and camera object of a photo-sensor camera the user may see, or null. */
    private static JsonObject[] camera(StubCall c, int cameraId) {
        for (JsonObject agreement : c.state.agreementsOf(c.user())) {
            for (JsonObject panel : StubState.panelsOf(agreement)) {
                JsonObject camera = StubState.byId(arr(data(c, panel), "cameras"), cameraId);
                if (camera != null) return new JsonObject[]{panel, camera};
            }
        }
        return null;
    }

    /** VideosData {videos: [Video]}, newest first. */
    private static Object videos(StubCall c) {
        JsonObject[] found = camera(c, c.intVar("cameraId"));
        if (found == null) return error(NOT_FOUND, "Камера не найдена");
        JsonObject out = new JsonObject();
        out.add("videos", arr(obj(data(c, found[0]), "videos"), found[1].get("id").getAsString()));
        return out;
    }

    /** The camera's video list holding videoId, or null. */
    private static JsonArray videoList(StubCall c, int videoId) {
        for (JsonObject agreement : c.state.agreementsOf(c.user())) {
            for (JsonObject panel : StubState.panelsOf(agreement)) {
                for (java.util.Map.Entry<String, JsonElement> e : obj(data(c, panel), "videos").entrySet()) {
                    if (StubState.byId(e.getValue().getAsJsonArray(), videoId) != null) return e.getValue().getAsJsonArray();
                }
            }
        }
        return null;
    }

    /** FramesData {frames: [{binaries}]}: the frames of the video, as base64 pictures. */
    private static Object frames(StubCall c) {
        JsonArray list = videoList(c, c.intVar("videoId"));
        if (list == null) return error(NOT_FOUND, "Видео не найдено");
        JsonObject video = StubState.byId(list, c.intVar("videoId"));
        JsonArray frames = new JsonArray();
        for (int i = 0; i < StubState.intOf(video, "frames", 3); i++) {
            JsonObject frame = new JsonObject();
            frame.addProperty("binaries", StubState.PLACEHOLDER_PNG);
            frames.add(frame);
        }
        JsonObject out = new JsonObject();
        out.add("frames", frames);
        return out;
    }

    private static Object deleteVideo(StubCall c) {
        JsonArray list = videoList(c, c.intVar("videoId"));
        if (list == null) return error(NOT_FOUND, "Видео не найдено");
        list.remove(StubState.byId(list, c.intVar("videoId")));
        return null;
    }

    /**
     * POST …/cameras/{cameraId}/call/shoot → Operation. The camera shoots at once here: the new
     * video heads its list (the real panel sends it later and a push tells when).
     */
    private static Object shoot(StubCall c, JsonObject panel) {
        JsonObject camera = StubState.byId(arr(data(c, panel), "cameras"), c.intVar("cameraId"));
        if (camera == null) return error(NOT_FOUND, "Камера не найдена");
        JsonObject video = new JsonObject();
        video.addProperty("id", c.state.newId());
        video.addProperty("date", StubState.nowSeconds());
        video.addProperty("isAlarm", false);
        video.add("preview", camera.has("mainpicture") ? camera.get("mainpicture") : JsonNull.INSTANCE);
        JsonArray list = arr(obj(data(c, panel), "videos"), camera.get("id").getAsString());
        JsonArray updated = new JsonArray();
        updated.add(video);
        updated.addAll(list);
        obj(data(c, panel), "videos").add(camera.get("id").getAsString(), updated);
        JsonObject op = newCall(c, panel, "shoot");
        op.add("final", PanelApi.operationAnswer(op, PanelApi.OP_SUCCESS));
        return PanelApi.operationAnswer(op, PanelApi.OP_IN_QUEUE);
    }

    // ---- contactless keys

    /** The panel and key object of a key of one of the user's panels, or null. */
    private static JsonObject[] key(StubCall c, int keyId) {
        for (JsonObject agreement : c.state.agreementsOf(c.user())) {
            for (JsonObject panel : StubState.panelsOf(agreement)) {
                JsonObject key = StubState.byId(arr(data(c, panel), "contactlessKeys"), keyId);
                if (key != null) return new JsonObject[]{panel, key};
            }
        }
        return null;
    }

    /** PUT transmitters/contactless-keys/{keyId} KeyUpdater {name}. */
    private static Object renameKey(StubCall c) {
        JsonObject[] found = key(c, c.intVar("keyId"));
        if (found == null) return error(NOT_FOUND, "Ключ не найден");
        String name = c.param("name");
        if (name == null || name.trim().isEmpty()) return error(400, "Название ключа не может быть пустым");
        found[1].addProperty("name", name.trim());
        return null;
    }

    /** POST transmitters/contactless-keys/{keyId}/call/change-state {enabled} → Operation. */
    private static Object startKeyChange(StubCall c) {
        JsonObject[] found = key(c, c.intVar("keyId"));
        if (found == null) return error(NOT_FOUND, "Ключ не найден");
        JsonObject op = newCall(c, found[0], "contactless-key-state");
        op.add("keyId", found[1].get("id"));
        JsonObject params = new JsonObject();
        params.addProperty("enabled", c.boolParam(false, "enabled"));
        op.add("params", params);
        return PanelApi.operationAnswer(op, PanelApi.OP_IN_QUEUE);
    }

    /** A panel call operation, polled like those PanelApi starts. */
    private static JsonObject newCall(StubCall c, JsonObject panel, String what) {
        JsonObject op = new JsonObject();
        int id = c.state.newId();
        op.addProperty("id", id);
        op.addProperty("kind", "call");
        op.addProperty("what", what);
        op.addProperty("panelId", panel.get("id").getAsInt());
        op.addProperty("userId", c.userId());
        op.addProperty("polls", 0);
        c.state.operations.put(id, op);
        return op;
    }
}
