/*
 * STAND-IN, not the real service: smart locks on the lock maker's (Danalock) account, which the app
 * reaches only through its own server, for the stand-in API server (StubServer). The accounts are the
 * seed's "danalockAccounts" {login, password, locks: [names]}; a panel keeps the account it was
 * registered with under "danalock". No lock moves.
 */
package com.dordatec.gulfstream.stub;

import com.google.gson.JsonObject;

import static com.dordatec.gulfstream.stub.StubServer.NOT_FOUND;
import static com.dordatec.gulfstream.stub.StubServer.error;
import static com.dordatec.gulfstream.stub.StubState.arr;
import static com.dordatec.gulfstream.stub.StubState.obj;
import static com.dordatec.gulfstream.stub.StubState.str;

final class LocksApi {

    static final int ACCESS_DETAILS_REQUIRED = 1000;

    private LocksApi() {
    }

    static void register(StubServer s) {
        s.open("GET", "references/door-lock-options", c -> arr(c.state.root, "doorLockOptions"));
        s.on("POST", "door-locks/create-new-agreement", LocksApi::createRequest);
        // Checks the login and password only against the seed's danalockAccounts; this stub
        // contacts no Danalock service and answers 400 for an unknown login or a wrong password.
        s.on("POST", "door-locks/provider/danalock/check", c -> {
            JsonObject account = account(c.state, c.param("login"));
            return account == null || !str(account, "password").equals(c.param("password"))
                    ? error(400, "Неверный логин или пароль Danalock") : null;
        });
        s.on("POST", "door-locks/provider/danalock/register", c ->
                PanelApi.withPanel(c, c.intParam(-1, "panelId"), panel -> registerAccount(c, panel)));
        s.on("POST", "door-locks/requests/{requestId}/commit", LocksApi::commitRequest);
    }

    private static JsonObject account(StubState state, String login) {
        return login == null ? null : StubState.byKey(arr(state.root, "danalockAccounts"), "login", login.trim());
    }

    /** 1000 when the panel's Danalock login no longer opens the account (its password was changed there). */
    static StubServer.Answer credentialsRequired(StubState state, JsonObject panel) {
        JsonObject d = state.panelData(panel.get("id").getAsInt());
        if (!d.has("danalock")) return null;
        JsonObject saved = obj(d, "danalock");
        JsonObject account = account(state, str(saved, "login"));
        if (account != null && str(account, "password").equals(str(saved, "password"))) return null;
        return error(ACCESS_DETAILS_REQUIRED, "Введите логин и пароль учётной записи Danalock");
    }

    /** {login, password, panelId}: the account's locks join a panel that has none. */
    private static Object registerAccount(StubCall c, JsonObject panel) {
        JsonObject account = account(c.state, c.param("login"));
        if (account == null || !str(account, "password").equals(c.param("password"))) {
            return error(400, "Неверный логин или пароль Danalock");
        }
        JsonObject d = c.state.panelData(panel.get("id").getAsInt());
        JsonObject saved = new JsonObject();
        saved.addProperty("login", str(account, "login"));
        saved.addProperty("password", str(account, "password"));
        d.add("danalock", saved);
        if (arr(d, "doorLocks").isEmpty()) {
            for (var name : arr(account, "locks")) {
                JsonObject lock = new JsonObject();
                lock.addProperty("id", c.state.newId());
                lock.add("name", name);
                lock.add("icon", null);
                lock.addProperty("state", DevicesApi.LOCK);
                lock.addProperty("stateChangedAt", StubState.dateTime(System.currentTimeMillis(),
                        StubState.offsetOf(c.state.agreementOfPanel(panel.get("id").getAsInt()))));
                arr(d, "doorLocks").add(lock);
            }
        }
        return null;
    }

    /** CreateNewAgreementModel {doorLockOptionId, objectName, clientInfo}: a request's id. */
    private static Object createRequest(StubCall c) {
        String name = c.param("objectName");
        if (name == null || name.trim().isEmpty()) return error(400, "Введите название объекта");
        int option = c.intParam(0, "doorLockOptionId");
        boolean known = false;
        for (var vendor : arr(c.state.root, "doorLockOptions")) {
            known |= StubState.byId(arr(vendor.getAsJsonObject(), "options"), option) != null;
        }
        if (!known) return error(400, "Неизвестный вариант подключения замка");
        JsonObject request = new JsonObject();
        request.addProperty("id", c.state.newId());
        request.addProperty("userId", c.userId());
        request.addProperty("objectName", name.trim());
        request.addProperty("doorLockOptionId", option);
        arr(c.state.root, "doorLockRequests").add(request);
        return request.get("id").getAsInt();
    }

    /** The new contract (kind 9, smart locks) with one panel, still without locks: {userAgreementId}. */
    private static Object commitRequest(StubCall c) {
        JsonObject request = StubState.byId(arr(c.state.root, "doorLockRequests"), c.intVar("requestId"));
        if (request == null || request.get("userId").getAsInt() != c.userId()) return error(NOT_FOUND, "Заявка не найдена");
        JsonObject agreement = DevicesApi.newContract(c, str(request, "objectName"),
                ObjectsApi.item(9, "Умный замок"), "Умный замок");
        JsonObject panel = StubState.panelsOf(agreement).get(0);
        for (int op : new int[]{60, 61}) arr(c.state.panelData(panel.get("id").getAsInt()), "capabilities").add(op);
        arr(c.state.root, "doorLockRequests").remove(request);
        JsonObject out = new JsonObject();
        out.add("userAgreementId", agreement.get("id"));
        return out;
    }
}
