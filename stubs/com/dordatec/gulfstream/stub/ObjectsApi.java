/*
 * STAND-IN, not the real service: the user's objects (agreements), their permissions, adding an object
 * by contract number, access requests, the badges and notices of the dashboard, and reference lists,
 * for the stand-in API server (StubServer).
 */
package com.dordatec.gulfstream.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

import static com.dordatec.gulfstream.stub.StubServer.NOT_FOUND;
import static com.dordatec.gulfstream.stub.StubServer.error;
import static com.dordatec.gulfstream.stub.StubState.arr;
import static com.dordatec.gulfstream.stub.StubState.obj;
import static com.dordatec.gulfstream.stub.StubState.str;

final class ObjectsApi {

    static final int NEED_MORE_DATA = 2007;
    /** Access request statuses (RequestStatus): awaiting, confirmed, denied. */
    static final int REQUEST_AWAITING = 9;
    /** DeleteAction values: UNDEFINED (the server decides) and DROP (for all of the object's users); LEAVE is 2. */
    static final int DELETE_UNDEFINED = 0, DELETE_DROP = 1;

    private ObjectsApi() {
    }

    static void register(StubServer s) {
        s.on("GET", "agreements", ObjectsApi::agreements);
        s.on("GET", "agreements/{id}", c -> withAgreement(c, a -> wrap(a)));
        s.on("PUT", "agreements/{id}", c -> withAgreement(c, a -> edit(c, a, false)));
        s.on("PUT", "agreements/{id}/owner", c -> withAgreement(c, a -> edit(c, a, true)));
        s.on("DELETE", "agreements/{id}", c -> {
            // A sub-user's id: the main user takes the object from the sub-user
            JsonArray subUsers = ProfileApi.subUsersHolding(c, c.intVar("id"));
            return subUsers != null ? ProfileApi.removeSubUser(c, subUsers) : withAgreement(c, a -> delete(c, a));
        });
        s.on("PUT", "agreements/{id}/name", c -> withAgreement(c, a -> rename(c, a)));
        s.on("GET", "agreements/{id}/permissions", c -> withAgreement(c, a -> permissions(c.state, a)));
        s.on("GET", "agreements/{id}/subusers", c -> withAgreement(c, a -> {
            JsonObject out = new JsonObject();
            out.add("users", arr(obj(c.state.root, "subUsers"), a.get("id").getAsString()));
            return out;
        }));
        s.on("POST", "agreements/{id}/call-armed-forces/{transmitterId}", c -> withAgreement(c, a -> {
            PanelApi.addEvent(c.state, StubCall.toInt(c.var("transmitterId"), -1), 401, "Вызов группы быстрого реагирования",
                    "Тревожная кнопка", c.user(), null, true);
            return null;
        }));

        s.on("GET", "contracts/accessrequests/sub-user/created-by-me", c -> requests(c, true));
        s.on("GET", "contracts/accessrequests/sub-user/for-me", c -> requests(c, false));
        s.on("POST", "contracts/accessrequests/sub-user/{id}/cancel", ObjectsApi::cancelRequest);
        s.on("POST", "contracts/accessrequests/add", ObjectsApi::addObject);
        s.on("POST", "contracts/accessrequests/{id}/resend", ObjectsApi::resend);
        s.on("POST", "contracts/accessrequests/{id}/verify", ObjectsApi::verify);

        s.on("GET", "indications", ObjectsApi::indications);
        s.on("GET", "banners", c -> arr(c.state.root, "banners"));
        s.on("GET", "improved-notifications/unseen", c -> unseen(c));
        s.on("POST", "improved-notifications/{id}/mark-viewed", ObjectsApi::markViewed);
        s.on("POST", "financial-notifications/pop", ObjectsApi::popFinancialNotification);
        s.on("POST", "financial-notifications/{id}/hide", ObjectsApi::hideFinancialNotification);

        s.open("GET", "references/operation-types-panel", c -> panelOperationTypes(c.state));
        s.open("GET", "references/animals", c -> arr(c.state.root, "animals"));
        s.open("GET", "references/event-type-groups/by-agreement/{id}", c -> arr(c.state.root, "eventTypeGroups"));
        s.open("GET", "references/event-type-peripherals", c -> arr(c.state.root, "eventTypePeripherals"));
        s.open("GET", "references/chat-categories", c -> arr(c.state.root, "chatCategories"));
    }

    interface AgreementAction {
        Object run(JsonObject agreement) throws Exception;
    }

    /** Runs the action on the path's agreement when it is the user's; code 404 otherwise. */
    static Object withAgreement(StubCall c, AgreementAction action) throws Exception {
        return withAgreement(c, c.intVar("id"), action);
    }

    static Object withAgreement(StubCall c, int id, AgreementAction action) throws Exception {
        JsonObject agreement = c.state.agreement(id);
        if (agreement == null || !c.state.userHasAgreement(c.user(), id)) {
            return error(NOT_FOUND, "Объект не найден");
        }
        return action.run(agreement);
    }

    /** Agreements {agreements: [...]}: the user's objects. */
    private static Object agreements(StubCall c) {
        JsonArray list = new JsonArray();
        for (JsonObject a : c.state.agreementsOf(c.user())) list.add(a);
        JsonObject out = new JsonObject();
        out.add("agreements", list);
        return out;
    }

    static JsonObject wrap(JsonObject agreement) {
        JsonArray list = new JsonArray();
        list.add(agreement);
        JsonObject out = new JsonObject();
        out.add("agreements", list);
        return out;
    }

    /**
     * PUT agreements/{id} with an AgreementEdit: each field replaces the agreement's field of that name,
     * or else the first object's (address, intercomCode, phone, animal…). PUT …/owner replaces the
     * owner's fields.
     */
    private static Object edit(StubCall c, JsonObject agreement, boolean owner) {
        JsonObject changes = c.bodyObject();
        if (owner) {
            JsonObject target = obj(agreement, "owner");
            changes.entrySet().forEach(e -> target.add(e.getKey(), e.getValue()));
            return null;
        }
        JsonArray objects = arr(agreement, "objects");
        JsonObject first = objects.size() > 0 ? objects.get(0).getAsJsonObject() : null;
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            String key = e.getKey();
            if (key.equals("objects") && e.getValue().isJsonArray()) {
                mergeObjects(objects, e.getValue().getAsJsonArray());
                continue;
            }
            if (key.equals("id") || key.equals("objects") || key.equals("Panels")) continue;
            if (first != null && first.has(key) && !agreement.has(key)) {
                first.add(key, e.getValue());
            } else if (key.equals("owner") && e.getValue().isJsonObject()) {
                JsonObject target = obj(agreement, "owner");
                e.getValue().getAsJsonObject().entrySet().forEach(o -> target.add(o.getKey(), o.getValue()));
            } else {
                agreement.add(key, e.getValue());
            }
        }
        return null;
    }

    /**
     * The object fields an AgreementEdit's objects carry (intercomCode, phone, animal…) go to the stored
     * object of the same id; its panels and address stay the server's.
     */
    private static void mergeObjects(JsonArray stored, JsonArray sent) {
        for (JsonElement e : sent) {
            if (!e.isJsonObject()) continue;
            JsonObject in = e.getAsJsonObject();
            JsonObject target = in.has("id") ? StubState.byId(stored, in.get("id").getAsInt()) : null;
            if (target == null) continue;
            for (String field : new String[]{"intercomCode", "phone", "animal", "hasAnimals", "isMoreThanTwoAnimals", "hasVacuumCleaner"}) {
                if (in.has(field)) target.add(field, in.get(field));
            }
        }
    }

    /** PUT agreements/{id}/name {name}. */
    private static Object rename(StubCall c, JsonObject agreement) {
        String name = c.param("name", "newName", "shortName");
        if (name == null || name.trim().isEmpty()) return error(400, "Название не может быть пустым");
        int max = c.state.root.getAsJsonObject("parameters").get("МаксДлинаИмениДоговора").getAsInt();
        if (name.trim().length() > max) return error(400, "Название длиннее " + max + " символов");
        agreement.addProperty("shortName", name.trim());
        return null;
    }

    /**
     * DELETE agreements/{id}?action=n: the object leaves the user's list. A main user whose object has
     * other users must first choose (DeleteAction): code 2007 asks for it. DROP (1) takes the object
     * from all of its users, the sub-users' access with it; LEAVE (2) takes it from this user only.
     */
    private static Object delete(StubCall c, JsonObject agreement) {
        int action = c.intParam(0, "action");
        int id = agreement.get("id").getAsInt();
        boolean main = StubState.boolOf(agreement, "isMainUser");
        JsonArray subUsers = arr(obj(c.state.root, "subUsers"), String.valueOf(id));
        if (main && subUsers.size() > 0 && action == DELETE_UNDEFINED) {
            return error(NEED_MORE_DATA, "У объекта есть другие пользователи: удалить его у всех или только у вас?");
        }
        if (main && action == DELETE_DROP) {
            obj(c.state.root, "subUsers").remove(String.valueOf(id));
            for (JsonElement u : c.state.users()) removeAgreementId(u.getAsJsonObject(), id);
        } else {
            removeAgreementId(c.user(), id);
        }
        return null;
    }

    private static void removeAgreementId(JsonObject user, int id) {
        JsonArray ids = arr(user, "agreementIds");
        for (int i = 0; i < ids.size(); i++) {
            if (ids.get(i).getAsInt() == id) {
                ids.remove(i);
                return;
            }
        }
    }

    /** PermissionsData {permissions: [Item]}: the seed's ids for the agreement, every type if none. */
    static JsonObject permissions(StubState state, JsonObject agreement) {
        JsonObject types = obj(state.root, "operationTypes");
        JsonElement listed = obj(state.root, "permissions").get(agreement.get("id").getAsString());
        JsonArray items = new JsonArray();
        for (Map.Entry<String, JsonElement> e : types.entrySet()) {
            boolean granted = listed == null || !listed.isJsonArray() || listed.getAsJsonArray().contains(new JsonPrimitive(Integer.parseInt(e.getKey())));
            if (granted) items.add(item(Integer.parseInt(e.getKey()), e.getValue().getAsString()));
        }
        JsonObject out = new JsonObject();
        out.add("permissions", items);
        return out;
    }

    /** Item[] of the operation types that depend on the panel's hardware. */
    static JsonArray panelOperationTypes(StubState state) {
        JsonObject types = obj(state.root, "operationTypes");
        JsonArray out = new JsonArray();
        for (JsonElement id : arr(state.root, "panelOperationTypes")) {
            JsonElement name = types.get(id.getAsString());
            out.add(item(id.getAsInt(), name == null ? id.getAsString() : name.getAsString()));
        }
        return out;
    }

    static JsonObject item(int id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    /** UserSummary {id, name, login, thumbnail}. */
    static JsonObject summary(JsonObject user) {
        JsonObject o = new JsonObject();
        o.add("id", user.get("id"));
        o.add("name", user.get("userName"));
        o.add("login", user.get("login"));
        o.add("thumbnail", user.has("photo") ? user.get("photo") : JsonNull.INSTANCE);
        return o;
    }

    /** AccessRequest[]: made by the user, or awaiting the user's answer for one of the user's objects. */
    private static Object requests(StubCall c, boolean byMe) {
        int agreementId = c.intParam(-1, "userAgreementId", "agreementId");
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(c.state.root, "accessRequests")) {
            JsonObject r = e.getAsJsonObject();
            boolean mine = StubState.intOf(r, "requestorId", -1) == c.userId();
            int of = StubState.intOf(r, "agreementId", -1);
            if (byMe && mine) {
                out.add(StubState.without(r, "requestorId", "agreementId"));
            } else if (!byMe && !mine && c.state.userHasAgreement(c.user(), of)
                    && (agreementId < 0 || of == agreementId)) {
                out.add(StubState.without(r, "requestorId", "agreementId"));
            }
        }
        return out;
    }

    private static Object cancelRequest(StubCall c) {
        JsonArray list = arr(c.state.root, "accessRequests");
        for (int i = 0; i < list.size(); i++) {
            JsonObject r = list.get(i).getAsJsonObject();
            if (r.get("id").getAsInt() == c.intVar("id") && StubState.intOf(r, "requestorId", -1) == c.userId()) {
                list.remove(i);
                return null;
            }
        }
        return error(NOT_FOUND, "Запрос не найден");
    }

    /**
     * POST contracts/accessrequests/add {contractNumber} → AddObjectResult {id, isRegisteredAsMainUser,
     * mainUserData {phone} | subUserData {owner}}. A contract the user owns as main user waits for the
     * SMS code (verify); any other makes an access request to its main user.
     */
    private static Object addObject(StubCall c) {
        String number = c.param("contractNumber");
        if (number == null || number.trim().isEmpty()) return error(400, "Введите номер договора");
        JsonObject contract = null;
        for (JsonElement e : arr(c.state.root, "contracts")) {
            if (canon(str(e.getAsJsonObject(), "number")).equals(canon(number))) contract = e.getAsJsonObject();
        }
        if (contract == null) return error(NOT_FOUND, "Договор с таким номером не найден");
        JsonElement agreementId = contract.get("agreementId");
        if (agreementId != null && !agreementId.isJsonNull()
                && c.state.userHasAgreement(c.user(), agreementId.getAsInt())) {
            return error(400, "Этот объект уже есть в вашем списке");
        }
        int id = c.state.newId();
        JsonObject result = new JsonObject();
        result.addProperty("id", id);
        JsonObject userData = new JsonObject();
        if (StubState.boolOf(contract, "asMainUser")) {
            JsonObject pending = new JsonObject();
            pending.addProperty("id", id);
            pending.addProperty("userId", c.userId());
            pending.add("agreementId", agreementId);
            arr(c.state.root, "pendingAdds").add(pending);
            result.addProperty("isRegisteredAsMainUser", true);
            userData.add("phone", contract.get("phone"));
            result.add("mainUserData", userData);
        } else {
            JsonObject request = new JsonObject();
            request.addProperty("id", id);
            request.addProperty("status", REQUEST_AWAITING);
            request.addProperty("agreement", str(contract, "number"));
            request.add("requestor", summary(c.user()));
            request.add("acceptor", JsonNull.INSTANCE);
            request.addProperty("requestorId", c.userId());
            request.add("agreementId", agreementId == null ? JsonNull.INSTANCE : agreementId);
            arr(c.state.root, "accessRequests").add(request);
            result.addProperty("isRegisteredAsMainUser", false);
            userData.add("owner", contract.has("owner") ? contract.get("owner") : JsonNull.INSTANCE);
            result.add("subUserData", userData);
        }
        return result;
    }

    private static JsonObject pendingAdd(StubCall c) {
        for (JsonElement e : arr(c.state.root, "pendingAdds")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("id").getAsInt() == c.intVar("id") && p.get("userId").getAsInt() == c.userId()) return p;
        }
        return null;
    }

    /**
     * Sends nothing in this stub: it only answers 404 when the pending add is unknown or belongs
     * to another user, so the code that verify accepts does not change.
     */
    private static Object resend(StubCall c) {
        return pendingAdd(c) == null ? error(NOT_FOUND, "Запрос не найден") : null;
    }

    /** POST contracts/accessrequests/{id}/verify {code}: the right code adds the object; gives the Agreement. */
    private static Object verify(StubCall c) {
        JsonObject pending = pendingAdd(c);
        if (pending == null) return error(NOT_FOUND, "Запрос не найден");
        String code = c.param("code");
        // This stub accepts one fixed code, the seed settings' smsCode, for every pending add
        // instead of a code sent by SMS; surrounding spaces are trimmed before the comparison.
        if (code == null || !code.trim().equals(str(c.state.settings(), "smsCode"))) {
            return error(400, "Неверный код из SMS");
        }
        int agreementId = pending.get("agreementId").getAsInt();
        arr(c.user(), "agreementIds").add(agreementId);
        arr(c.state.root, "pendingAdds").remove(pending);
        return c.state.agreement(agreementId);
    }

    private static String canon(String number) {
        return number.replaceAll("[\\s-]", "").toUpperCase();
    }

    /** UserAgreementIndications[] for the user's objects (or the one asked). */
    private static Object indications(StubCall c) {
        int only = c.intParam(-1, "agreementId", "userAgreementId");
        JsonArray out = new JsonArray();
        for (JsonObject a : c.state.agreementsOf(c.user())) {
            int id = a.get("id").getAsInt();
            if (only >= 0 && only != id) continue;
            JsonObject o = new JsonObject();
            o.addProperty("userAgreementId", id);
            int unread = 0, unreadClosed = 0;
            for (JsonElement t : arr(c.state.root, "tickets")) {
                JsonObject ticket = t.getAsJsonObject();
                if (StubState.intOf(ticket, "agreementId", -1) == id) unread += StubState.intOf(ticket, "unreadMessagesCount", 0);
                if (StubState.intOf(ticket, "agreementId", -1) == id && StubState.boolOf(ticket, "isClosed")) {
                    unreadClosed += StubState.intOf(ticket, "unreadMessagesCount", 0);
                }
            }
            o.addProperty("unreadRepliesNumber", unread);
            o.addProperty("unreadClosedRepliesNumber", unreadClosed);
            JsonObject videos = new JsonObject();
            for (JsonObject p : StubState.panelsOf(a)) {
                int count = 0;
                for (JsonElement e : arr(c.state.panelData(p.get("id").getAsInt()), "events")) {
                    JsonObject ev = e.getAsJsonObject();
                    if (StubState.boolOf(ev, "isMedia") && !StubState.boolOf(ev, "videoClipWatched")) count++;
                }
                videos.addProperty(p.get("id").getAsString(), count);
            }
            o.add("nonViewedVideoAlarmsNumberPerPanel", videos);
            int pending = 0;
            for (JsonElement e : arr(c.state.root, "accessRequests")) {
                JsonObject r = e.getAsJsonObject();
                if (StubState.intOf(r, "agreementId", -1) == id) pending++;
            }
            o.addProperty("pendingSubUsersNumber", pending);
            JsonObject summary = obj(obj(obj(c.state.root, "finance"), String.valueOf(id)), "summary");
            o.addProperty("debtAmount", summary.has("debtAmount") ? summary.get("debtAmount").getAsFloat() : 0f);
            out.add(o);
        }
        return out;
    }

    /** GET improved-notifications/unseen?userAgreementId: the banners of that object not yet viewed. */
    private static Object unseen(StubCall c) throws Exception {
        return withAgreement(c, c.intParam(-1, "userAgreementId"), a -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(c.state.root, "improvedNotifications")) {
                JsonObject n = e.getAsJsonObject();
                if (StubState.intOf(n, "userAgreementId", -1) == a.get("id").getAsInt() && !StubState.boolOf(n, "viewed")) {
                    out.add(StubState.without(n, "viewed", "userAgreementId"));
                }
            }
            return out;
        });
    }

    /** POST improved-notifications/{id}/mark-viewed: a banner of one of the user's objects. */
    private static Object markViewed(StubCall c) {
        JsonObject n = StubState.byKey(arr(c.state.root, "improvedNotifications"), "id", c.var("id"));
        if (n == null || !c.state.userHasAgreement(c.user(), StubState.intOf(n, "userAgreementId", -1))) {
            return error(NOT_FOUND, "Уведомление не найдено");
        }
        n.addProperty("viewed", true);
        return null;
    }

    /** DebtModel of the agreement not yet hidden, or null. */
    private static Object popFinancialNotification(StubCall c) {
        int agreementId = c.intParam(-1, "agreementId", "userAgreementId");
        for (JsonElement e : arr(c.state.root, "financialNotifications")) {
            JsonObject n = e.getAsJsonObject();
            if (StubState.intOf(n, "agreementId", -1) == agreementId && !StubState.boolOf(n, "hidden")) {
                return StubState.without(n, "hidden");
            }
        }
        return null;
    }

    private static Object hideFinancialNotification(StubCall c) {
        JsonObject n = StubState.byId(arr(c.state.root, "financialNotifications"), c.intVar("id"));
        if (n == null) return error(NOT_FOUND, "Уведомление не найдено");
        n.addProperty("hidden", true);
        return null;
    }
}
