/*
 * STAND-IN, not the real service: the password, the sub-users of the user's objects (their access
 * requests and permission groups) and the users programmed into a panel, for the stand-in API server
 * (StubServer).
 */
package com.dordatec.gulfstream.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static com.dordatec.gulfstream.stub.StubServer.NOT_FOUND;
import static com.dordatec.gulfstream.stub.StubServer.error;
import static com.dordatec.gulfstream.stub.StubState.arr;
import static com.dordatec.gulfstream.stub.StubState.obj;
import static com.dordatec.gulfstream.stub.StubState.str;

final class ProfileApi {

    private static final String REQUESTS = "contracts/accessrequests/sub-user/{id}/";

    private ProfileApi() {
    }

    static void register(StubServer s) {
        s.on("PUT", "users/password", ProfileApi::changePassword);

        s.on("GET", REQUESTS + "possible-permissions", c -> withRequest(c, r -> groups(c, null)));
        s.on("POST", REQUESTS + "accept", c -> withRequest(c, r -> accept(c, r)));
        s.on("POST", REQUESTS + "decline", c -> withRequest(c, r -> {
            arr(c.state.root, "accessRequests").remove(r);
            return null;
        }));
        s.on("GET", "agreements/{id}/permissionsgroups", c -> withSubUser(c, u -> {
            JsonObject out = new JsonObject();
            out.add("groups", groups(c, arr(u, "groups")));
            return out;
        }));
        s.on("POST", "agreements/{id}/permissionsgroups", c -> withSubUser(c, u -> {
            JsonArray ids = new JsonArray();
            c.intList("groups").forEach(ids::add);
            u.add("groups", ids);
            return null;
        }));

        s.on("GET", "transmitters/{id}/users/restrictions", c -> PanelApi.withPanel(c, p -> {
            JsonObject out = new JsonObject();
            out.addProperty("maxUserCount", maxUsers(c, p));
            return out;
        }));
        s.on("GET", "transmitters/{id}/users", c -> PanelApi.withPanel(c, p -> StubState.without(panelUsers(c, p), "code")));
        s.on("POST", "transmitters/{id}/users", c -> PanelApi.withPanel(c, p -> savePanelUser(c, p, null)));
        s.on("PUT", "transmitters/{id}/users/{userId}", c -> PanelApi.withPanel(c, p -> withPanelUser(c, p, u -> savePanelUser(c, p, u))));
        s.on("DELETE", "transmitters/{id}/users/{userId}", c -> PanelApi.withPanel(c, p -> withPanelUser(c, p, u -> {
            panelUsers(c, p).remove(u);
            return null;
        })));
    }

    interface Action {
        Object run(JsonObject o) throws Exception;
    }

    /** PUT users/password {oldPassword, newPassword}: the old one must be right. */
    private static Object changePassword(StubCall c) {
        String old = c.param("oldPassword");
        String pass = c.param("newPassword", "password");
        if (old == null || !old.equals(str(c.user(), "password"))) return error(400, "Неверный текущий пароль");
        if (pass == null || pass.length() < 8) return error(400, "Пароль должен быть не короче 8 символов");
        c.user().addProperty("password", pass);
        return null;
    }

    // ---- sub-users

    /** The access request of the path awaiting the user's answer (for one of the user's objects). */
    private static Object withRequest(StubCall c, Action action) throws Exception {
        for (JsonElement e : arr(c.state.root, "accessRequests")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("id").getAsInt() == c.intVar("id")
                    && c.state.userHasAgreement(c.user(), StubState.intOf(r, "agreementId", -1))) {
                return action.run(r);
            }
        }
        return error(NOT_FOUND, "Запрос не найден");
    }

    /** Accepting makes the requestor a sub-user of the object: UserAcceptResult {id} (the sub-user's id). */
    private static Object accept(StubCall c, JsonObject request) {
        arr(c.state.root, "accessRequests").remove(request);
        JsonObject user = new JsonObject();
        user.addProperty("id", c.state.newId());
        user.add("user", request.get("requestor"));
        JsonArray defaults = new JsonArray();
        groups(c, null).forEach(g -> {
            if (g.getAsJsonObject().get("active").getAsBoolean()) defaults.add(g.getAsJsonObject().get("id"));
        });
        user.add("groups", defaults);
        arr(obj(c.state.root, "subUsers"), request.get("agreementId").getAsString()).add(user);
        JsonObject out = new JsonObject();
        out.add("id", user.get("id"));
        return out;
    }

    /** The sub-user whose id the path gives, of one of the user's objects (the list the object keeps it in). */
    static JsonArray subUsersHolding(StubCall c, int id) {
        for (int agreementId : c.state.agreementIdsOf(c.user())) {
            JsonArray users = arr(obj(c.state.root, "subUsers"), String.valueOf(agreementId));
            if (StubState.byId(users, id) != null) return users;
        }
        return null;
    }

    private static Object withSubUser(StubCall c, Action action) throws Exception {
        JsonArray users = subUsersHolding(c, c.intVar("id"));
        return users == null ? error(NOT_FOUND, "Пользователь не найден") : action.run(StubState.byId(users, c.intVar("id")));
    }

    /** DELETE agreements/{id} of a sub-user: the main user takes the object from the sub-user. */
    static Object removeSubUser(StubCall c, JsonArray users) {
        users.remove(StubState.byId(users, c.intVar("id")));
        return null;
    }

    /** UserPermission[] of the seed's permission groups, active as [active] lists, or by default. */
    private static JsonArray groups(StubCall c, JsonArray active) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(c.state.root, "permissionGroups")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            if (active != null) g.addProperty("active", active.contains(g.get("id")));
            out.add(g);
        }
        return out;
    }

    // ---- the panel's own users

    private static JsonArray panelUsers(StubCall c, JsonObject panel) {
        return arr(c.state.panelData(panel.get("id").getAsInt()), "users");
    }

    private static int maxUsers(StubCall c, JsonObject panel) {
        return StubState.intOf(c.state.panelData(panel.get("id").getAsInt()), "maxUserCount", 0);
    }

    private static Object withPanelUser(StubCall c, JsonObject panel, Action action) throws Exception {
        JsonObject user = StubState.byId(panelUsers(c, panel), c.intVar("userId"));
        return user == null ? error(NOT_FOUND, "Пользователь не найден") : action.run(user);
    }

    /**
     * SystemUser {id, index, name} saved from {name, code} (and index when added): the code is 4 to 6
     * digits and no two users of the panel share it; a new user takes the first free number.
     */
    private static Object savePanelUser(StubCall c, JsonObject panel, JsonObject user) {
        JsonArray users = panelUsers(c, panel);
        String name = c.param("name");
        String code = c.param("code");
        if (user == null && users.size() >= maxUsers(c, panel)) return error(400, "В системе нет места для нового пользователя");
        if (name == null || name.trim().isEmpty()) return error(400, "Введите имя пользователя");
        if (code != null || user == null) {
            if (code == null || !code.matches("\\d{4,6}")) return error(400, "Код должен состоять из 4–6 цифр");
            for (JsonElement e : users) {
                if (e != user && code.equals(str(e.getAsJsonObject(), "code"))) return error(400, "Такой код уже есть у другого пользователя");
            }
        }
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", c.state.newId());
            List<Integer> taken = new java.util.ArrayList<>();
            users.forEach(e -> taken.add(StubState.intOf(e.getAsJsonObject(), "index", 0)));
            int index = 1;
            while (taken.contains(index)) index++;
            user.addProperty("index", index);
            users.add(user);
        }
        user.addProperty("name", name.trim());
        if (code != null) user.addProperty("code", code);
        return StubState.without(user, "code");
    }
}
