/*
 * STAND-IN, not the real service: a panel's info and capabilities, its areas and their arming through
 * async operations, panel "call" operations, triggered alarms and the event history, for the stand-in
 * API server (StubServer). Nothing reaches a real panel: an operation's end is computed here.
 */
package com.dordatec.gulfstream.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.dordatec.gulfstream.stub.StubServer.NOT_FOUND;
import static com.dordatec.gulfstream.stub.StubServer.error;
import static com.dordatec.gulfstream.stub.StubState.arr;
import static com.dordatec.gulfstream.stub.StubState.obj;
import static com.dordatec.gulfstream.stub.StubState.str;

final class PanelApi {

    /** The app's areaId for "all areas of the panel". */
    static final String TOTAL = "com.dordatec.gulfstream.models.devices.manager.data.TOTAL";
    /** AreaState names, in ArmStatus order (ARM 0, DISARM 1, NIGHT_MODE 2, UNKNOWN 3). */
    static final String[] STATES = {"Armed", "Disarmed", "NightMode", "Unknown"};
    /** Event types written for arming changes (16 is the app's TYPE_DISARM; the others follow it). */
    static final int EVENT_ARM = 15, EVENT_DISARM = 16, EVENT_NIGHT = 17, EVENT_ALARM = 14;
    /** Operation.status values (models.panel.Status). */
    static final int OP_IN_QUEUE = 0, OP_IN_PROGRESS = 1, OP_SUCCESS = 2, OP_ERROR = 3;
    static final int DEVICES_NOT_READY = 400;
    static final int OPERATION_ID_NOT_FOUND = 3002;

    private PanelApi() {
    }

    static void register(StubServer s) {
        s.on("GET", "transmitters/{id}/info", c -> withPanel(c, p -> info(c.state, p)));
        s.on("GET", "transmitters/{id}/quickStatus", c -> withPanel(c, PanelApi::quickStatus));
        s.on("GET", "transmitters/{id}/arming-statuses-available", c -> withPanel(c, p -> armingStatuses(c.state, p)));
        s.on("*", "transmitters/{id}/rename", c -> withPanel(c, p -> renamePanel(c, p)));
        s.on("GET", "transmitters/{id}/cameras", c -> withPanel(c, p -> {
            JsonObject out = new JsonObject();
            out.add("cameras", arr(c.state.panelData(p.get("id").getAsInt()), "cameras"));
            return out;
        }));
        s.on("POST", "transmitters/{id}/call/{what}", c -> withPanel(c, p -> startCall(c, p)));
        s.on("GET", "transmitters/call/{opId}/info", PanelApi::callInfo);

        s.on("GET", "area-management/areas/{id}", c -> withPanel(c, p -> arr(p, "areas")));
        s.on("POST", "area-management/async/start-changing-area-state", PanelApi::startChange);
        s.on("POST", "area-management/async/start-refreshing-areas", PanelApi::startRefresh);
        s.on("GET", "area-management/async/{opId}/progress", PanelApi::progress);

        s.on("GET", "alarm-management/alarms", c -> withPanel(c, c.intParam(-1, "transmitterId", "panelId"),
                p -> arr(c.state.panelData(p.get("id").getAsInt()), "alarms")));
        s.on("POST", "alarm-management/cancel-alarm", PanelApi::cancelAlarm);

        s.on("POST", "events/mark-viewed", PanelApi::markViewed);
        s.on("GET", "events/by-transmitter/{id}", c -> withPanel(c, p -> events(c, List.of(p))));
        s.on("GET", "events/{id}", c -> ObjectsApi.withAgreement(c, a -> events(c, StubState.panelsOf(a))));
    }

    interface PanelAction {
        Object run(JsonObject panel) throws Exception;
    }

    static Object withPanel(StubCall c, PanelAction action) throws Exception {
        return withPanel(c, c.intVar("id"), action);
    }

    /** Runs the action on the panel when it belongs to one of the user's objects; code 404 otherwise. */
    static Object withPanel(StubCall c, int panelId, PanelAction action) throws Exception {
        JsonObject panel = c.state.panel(panelId);
        if (panel == null || !c.state.userHasPanel(c.user(), panelId)) return error(NOT_FOUND, "Система не найдена");
        return action.run(panel);
    }

    /** PanelInfo {params, capabilities}; capabilities from the seed, every operation type if none. */
    private static Object info(StubState state, JsonObject panel) {
        JsonObject data = state.panelData(panel.get("id").getAsInt());
        JsonObject out = new JsonObject();
        JsonObject params = data.has("params") ? data.getAsJsonObject("params") : new JsonObject();
        if (!params.has("ТиповоеВремяОбновленияСтатуса")) params.addProperty("ТиповоеВремяОбновленияСтатуса", 60);
        out.add("params", params);
        if (data.has("capabilities")) {
            out.add("capabilities", data.get("capabilities"));
        } else {
            JsonArray all = new JsonArray();
            obj(state.root, "operationTypes").keySet().forEach(k -> all.add(Integer.parseInt(k)));
            out.add("capabilities", all);
        }
        return out;
    }

    /** QuickStatus {status (ArmStatus ordinal), info, updated (unix s), userAvatar}. */
    private static Object quickStatus(JsonObject panel) {
        JsonObject out = new JsonObject();
        out.addProperty("status", StubState.intOf(panel, "status", 3));
        out.add("info", panel.has("info") ? panel.get("info") : JsonNull.INSTANCE);
        out.addProperty("updated", StubState.intOf(panel, "changedAt", 0));
        out.add("userAvatar", JsonNull.INSTANCE);
        return out;
    }

    private static Object armingStatuses(StubState state, JsonObject panel) {
        JsonObject data = state.panelData(panel.get("id").getAsInt());
        if (data.has("armingStatuses")) return data.get("armingStatuses");
        JsonObject out = new JsonObject();
        JsonArray available = new JsonArray();
        available.add(0);
        available.add(1);
        out.add("available", available);
        JsonArray transitions = new JsonArray();
        for (int[] t : new int[][]{{0, 1}, {1, 0}}) {
            JsonObject transition = new JsonObject();
            transition.addProperty("from", t[0]);
            transition.addProperty("to", t[1]);
            transitions.add(transition);
        }
        out.add("transitions", transitions);
        return out;
    }

    /** POST transmitters/{id}/rename {newName}: the panel's caption. */
    private static Object renamePanel(StubCall c, JsonObject panel) {
        String name = c.param("newName", "name", "caption");
        if (name == null || name.trim().isEmpty()) return error(400, "Название не может быть пустым");
        JsonElement max = c.state.root.getAsJsonObject("parameters").get("МаксДлинаИмениСистемы");
        if (max != null && name.trim().length() > max.getAsInt()) {
            return error(400, "Название длиннее " + max.getAsInt() + " символов");
        }
        panel.addProperty("caption", name.trim());
        return null;
    }

    // ---- arming

    /**
     * POST area-management/async/start-changing-area-state {panelId, areaId, newState,
     * bypassUnarmableDevices} → AsyncOperation; the change shows once its progress completes.
     */
    private static Object startChange(StubCall c) throws Exception {
        return withPanel(c, c.intParam(-1, "panelId", "transmitterId"), panel -> {
            String newState = c.param("newState", "state");
            if (newState == null || indexOfState(newState) < 0 || indexOfState(newState) == 3) {
                return error(400, "Неизвестное состояние: " + newState);
            }
            String areaId = c.param("areaId");
            if (!isTotal(areaId) && StubState.byKey(arr(panel, "areas"), "id", areaId) == null) {
                return error(NOT_FOUND, "Раздел не найден");
            }
            JsonObject op = newOperation(c, "change", panel);
            op.addProperty("areaId", isTotal(areaId) ? null : areaId);
            op.addProperty("newState", STATES[indexOfState(newState)]);
            op.addProperty("bypass", c.boolParam(false, "bypassUnarmableDevices"));
            return asyncAnswer(op, "Executing", 0, null);
        });
    }

    /** POST area-management/async/start-refreshing-areas {panelId} → AsyncOperation. */
    private static Object startRefresh(StubCall c) throws Exception {
        return withPanel(c, c.intParam(-1, "panelId", "transmitterId"),
                panel -> asyncAnswer(newOperation(c, "refresh", panel), "Executing", 0, null));
    }

    private static JsonObject newOperation(StubCall c, String kind, JsonObject panel) {
        JsonObject op = new JsonObject();
        int id = c.state.newId();
        op.addProperty("id", id);
        op.addProperty("kind", kind);
        op.addProperty("panelId", panel.get("id").getAsInt());
        op.addProperty("userId", c.userId());
        op.addProperty("polls", 0);
        c.state.operations.put(id, op);
        return op;
    }

    /**
     * GET area-management/async/{opId}/progress → ArmAsyncOperation. "Executing" until the operation
     * has been asked settings.asyncPollsToComplete times, then its end: the new area states, or
     * "Failed" with code 400 and the devices not ready when arming without bypassUnarmableDevices.
     */
    private static Object progress(StubCall c) {
        JsonObject op = c.state.operations.get(c.intVar("opId"));
        if (op == null || !op.has("kind") || op.get("kind").getAsString().equals("call")
                || op.get("userId").getAsInt() != c.userId()) {
            return error(OPERATION_ID_NOT_FOUND, "Операция не найдена");
        }
        if (op.has("final")) return op.get("final");
        int polls = op.get("polls").getAsInt() + 1;
        op.addProperty("polls", polls);
        if (polls < c.state.setting("asyncPollsToComplete", 2)) {
            return asyncAnswer(op, "Executing", 0, null);
        }
        int panelId = op.get("panelId").getAsInt();
        JsonObject panel = c.state.panel(panelId);
        JsonObject result;
        if (op.get("kind").getAsString().equals("change")) {
            String areaId = op.get("areaId").isJsonNull() ? null : op.get("areaId").getAsString();
            String newState = op.get("newState").getAsString();
            JsonArray notReady = new JsonArray();
            if (!newState.equals("Disarmed") && !op.get("bypass").getAsBoolean()) {
                for (JsonElement e : arr(c.state.panelData(panelId), "notReady")) {
                    JsonObject device = e.getAsJsonObject();
                    String of = str(device, "areaId");
                    if (areaId == null || of.isEmpty() || of.equals(areaId)) {
                        notReady.add(StubState.without(device, "areaId"));
                    }
                }
            }
            if (notReady.size() > 0) {
                result = asyncAnswer(op, "Failed", DEVICES_NOT_READY, "Не все устройства готовы к постановке на охрану");
                result.add("errorDetails", notReady);
            } else {
                applyState(c.state, panelId, areaId, newState, c.user());
                result = asyncAnswer(op, "CompletedSuccessfully", 0, null);
            }
        } else {
            result = asyncAnswer(op, "CompletedSuccessfully", 0, null);
        }
        result.add("result", arr(panel, "areas").deepCopy());
        op.add("final", result);
        return result;
    }

    private static JsonObject asyncAnswer(JsonObject op, String status, int errorCode, String description) {
        JsonObject out = new JsonObject();
        out.add("id", op.get("id"));
        out.addProperty("status", status);
        out.addProperty("errorCode", errorCode);
        out.addProperty("description", description);
        out.add("result", JsonNull.INSTANCE);
        out.add("errorDetails", JsonNull.INSTANCE);
        return out;
    }

    static boolean isTotal(String areaId) {
        return areaId == null || areaId.isEmpty() || areaId.equals(TOTAL) || areaId.equals("TOTAL");
    }

    static int indexOfState(String state) {
        for (int i = 0; i < STATES.length; i++) {
            if (STATES[i].equalsIgnoreCase(state)) return i;
        }
        return -1;
    }

    /**
     * Puts the areas (all when areaId is null) in the new state, and with them the panel's status and
     * the agreement's arming status; writes the event.
     */
    static void applyState(StubState state, int panelId, String areaId, String newState, JsonObject user) {
        JsonObject panel = state.panel(panelId);
        JsonObject agreement = state.agreementOfPanel(panelId);
        int offset = StubState.offsetOf(agreement);
        long now = System.currentTimeMillis();
        List<String> changed = new ArrayList<>();
        for (JsonElement e : arr(panel, "areas")) {
            JsonObject area = e.getAsJsonObject();
            if (areaId != null && !str(area, "id").equals(areaId)) continue;
            if (str(area, "state").equals(newState)) continue;
            area.addProperty("state", newState);
            area.addProperty("changedBy", user == null ? "" : str(user, "userName"));
            area.addProperty("stateChangedAt", StubState.dateTime(now, offset));
            changed.add(str(area, "name"));
        }
        int status = panelStatus(panel);
        panel.addProperty("status", status);
        panel.addProperty("changedAt", now / 1000);
        List<JsonObject> panels = StubState.panelsOf(agreement);
        if (!panels.isEmpty() && panels.get(0) == panel) agreement.addProperty("armingStatus", status);
        if (changed.isEmpty()) return;
        int type = newState.equals("Armed") ? EVENT_ARM : newState.equals("NightMode") ? EVENT_NIGHT : EVENT_DISARM;
        String caption = newState.equals("Armed") ? "Поставлено на охрану"
                : newState.equals("NightMode") ? "Включён ночной режим" : "Снято с охраны";
        addEvent(state, panelId, type, caption, caption, user, String.join(", ", changed), false);
    }

    /** ArmStatus ordinal of the panel: armed if any area is, else night mode if any, else disarmed. */
    static int panelStatus(JsonObject panel) {
        boolean armed = false, night = false, known = false;
        for (JsonElement e : arr(panel, "areas")) {
            String s = str(e.getAsJsonObject(), "state");
            armed |= s.equals("Armed");
            night |= s.equals("NightMode");
            known |= !s.isEmpty() && !s.equals("Unknown");
        }
        return armed ? 0 : night ? 2 : known ? 1 : 3;
    }

    // ---- panel call operations (Operation polled through transmitters/call/{opId}/info)

    /**
     * POST transmitters/{id}/call/{what} → Operation {id, status}. call/changeStatus {status} changes
     * all areas once it completes; other calls complete with panels.{id}.callResults.{what} as result.
     */
    private static Object startCall(StubCall c, JsonObject panel) {
        JsonObject op = newOperation(c, "call", panel);
        op.addProperty("what", c.var("what"));
        op.addProperty("status", c.intParam(-1, "status"));
        op.add("params", c.bodyObject().deepCopy());
        return operationAnswer(op, OP_IN_QUEUE);
    }

    private static Object callInfo(StubCall c) {
        JsonObject op = c.state.operations.get(c.intVar("opId"));
        if (op == null || !op.get("kind").getAsString().equals("call") || op.get("userId").getAsInt() != c.userId()) {
            return error(OPERATION_ID_NOT_FOUND, "Операция не найдена");
        }
        if (op.has("final")) return op.get("final");
        int polls = op.get("polls").getAsInt() + 1;
        op.addProperty("polls", polls);
        if (polls < c.state.setting("callPollsToComplete", 2)) return operationAnswer(op, OP_IN_PROGRESS);
        int panelId = op.get("panelId").getAsInt();
        String what = op.get("what").getAsString();
        JsonObject result = operationAnswer(op, OP_SUCCESS);
        if (what.equals("changeStatus")) {
            int status = op.get("status").getAsInt();
            if (status < 0 || status > 2) {
                result = operationAnswer(op, OP_ERROR);
                result.addProperty("errorCode", 400);
                result.addProperty("description", "Неизвестное состояние");
            } else {
                applyState(c.state, panelId, null, STATES[status], c.user());
                result.add("result", (JsonObject) quickStatus(c.state.panel(panelId)));
            }
        } else if (what.equals("actualStatus")) {
            result.add("result", (JsonObject) quickStatus(c.state.panel(panelId)));
        } else if (SensorsApi.handlesCall(what)) {
            result = SensorsApi.completeCall(c, op, panelId, result);
        } else {
            JsonElement stored = obj(c.state.panelData(panelId), "callResults").get(what);
            result.add("result", stored == null ? JsonNull.INSTANCE : stored.deepCopy());
        }
        op.add("final", result);
        return result;
    }

    /** The answer about an operation: its id and status, no error. */
    static JsonObject operationAnswer(JsonObject op, int status) {
        JsonObject out = new JsonObject();
        out.add("id", op.get("id"));
        out.addProperty("status", status);
        out.addProperty("errorCode", 0);
        out.add("description", JsonNull.INSTANCE);
        return out;
    }

    // ---- alarms and events

    /** POST alarm-management/cancel-alarm {transmitterId, eventId}: the alarm leaves the list. */
    private static Object cancelAlarm(StubCall c) throws Exception {
        return withPanel(c, c.intParam(-1, "transmitterId", "panelId"), panel -> {
            int panelId = panel.get("id").getAsInt();
            JsonArray alarms = arr(c.state.panelData(panelId), "alarms");
            JsonObject alarm = StubState.byId(alarms, c.intParam(-1, "eventId"));
            if (alarm == null) return error(NOT_FOUND, "Тревога не найдена");
            alarms.remove(alarm);
            addEvent(c.state, panelId, EVENT_ALARM, "Тревога отменена пользователем", "Отмена тревоги", c.user(),
                    str(alarm, "areaCaption"), false);
            return null;
        });
    }

    /** Adds an event to the panel's history (newest first) and gives it. */
    static JsonObject addEvent(StubState state, int panelId, int type, String info, String caption, JsonObject user,
                               String areaCaption, boolean critical) {
        JsonObject e = new JsonObject();
        e.addProperty("id", state.newId());
        e.addProperty("type", type);
        e.addProperty("date", StubState.nowSeconds());
        e.addProperty("isCritical", critical);
        e.addProperty("isMedia", false);
        e.addProperty("content", 0);
        e.add("icon", JsonNull.INSTANCE);
        e.addProperty("info", info);
        e.addProperty("user", user == null ? null : str(user, "userName"));
        e.add("userAvatar", JsonNull.INSTANCE);
        e.addProperty("caption", caption);
        e.add("mediaThumbnail", JsonNull.INSTANCE);
        e.addProperty("userLogin", user == null ? null : str(user, "login"));
        e.add("zoneName", JsonNull.INSTANCE);
        e.add("panelUserName", JsonNull.INSTANCE);
        if (user == null) e.add("panelUserIndex", JsonNull.INSTANCE); else e.addProperty("panelUserIndex", 0);
        e.addProperty("videoClipWatched", true);
        e.addProperty("areaCaption", areaCaption);
        if (state.panel(panelId) == null) return e;
        JsonArray events = arr(state.panelData(panelId), "events");
        JsonArray updated = new JsonArray();
        updated.add(e);
        updated.addAll(events);
        state.panelData(panelId).add("events", updated);
        return e;
    }

    /**
     * Event[] of the panels, newest first, filtered by from/to (unix s) and types, one page of
     * pageNumber (from 1) and pageSize.
     */
    private static Object events(StubCall c, List<JsonObject> panels) {
        long from = c.longParam(Long.MIN_VALUE, "from");
        long to = c.longParam(Long.MAX_VALUE, "to");
        List<Integer> types = c.intList("types");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject p : panels) {
            for (JsonElement e : arr(c.state.panelData(p.get("id").getAsInt()), "events")) {
                JsonObject ev = e.getAsJsonObject();
                long date = ev.get("date").getAsLong();
                if (date < from || date > to) continue;
                if (!types.isEmpty() && !types.contains(ev.get("type").getAsInt())) continue;
                all.add(ev);
            }
        }
        all.sort((a, b) -> Long.compare(b.get("date").getAsLong(), a.get("date").getAsLong()));
        int size = c.intParam(all.size() == 0 ? 1 : all.size(), "pageSize", "size");
        int page = Math.max(1, c.intParam(1, "pageNumber", "page"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) out.add(all.get(i));
        return out;
    }

    /** POST events/mark-viewed?eventId=: the event's clip counts as watched. */
    private static Object markViewed(StubCall c) {
        int eventId = c.intParam(-1, "eventId", "id");
        for (Map.Entry<String, JsonElement> p : obj(c.state.root, "panels").entrySet()) {
            if (!c.state.userHasPanel(c.user(), StubCall.toInt(p.getKey(), -1))) continue;
            JsonObject event = StubState.byId(arr(p.getValue().getAsJsonObject(), "events"), eventId);
            if (event != null) {
                event.addProperty("videoClipWatched", true);
                return null;
            }
        }
        return error(NOT_FOUND, "Событие не найдено");
    }
}
