/*
 * STAND-IN, not the real service: an object's event-notification settings and the geoposition log of
 * the "forgot to arm" reminder, for the stand-in API server (StubServer). It sends no push message.
 */
package com.dordatec.gulfstream.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.dordatec.gulfstream.stub.StubState.arr;
import static com.dordatec.gulfstream.stub.StubState.obj;

final class NotificationsApi {

    private NotificationsApi() {
    }

    static void register(StubServer s) {
        s.on("GET", "agreements/{id}/notifications", c -> ObjectsApi.withAgreement(c, a -> settings(c)));
        s.on("POST", "agreements/{id}/notifications", c -> ObjectsApi.withAgreement(c, a -> update(c)));
        s.on("POST", "geoposition/logging", c -> ObjectsApi.withAgreement(c, c.intParam(-1, "userAgreementId"), a -> {
            JsonObject entry = c.bodyObject().deepCopy();
            entry.addProperty("login", StubState.str(c.user(), "login"));
            arr(c.state.root, "geoPositions").add(entry);
            return null;
        }));
    }

    /** NotifModel[] of the agreement: {id, enabled, eventTypeGroupId, groupName, supported}. */
    private static JsonArray settings(StubCall c) {
        return arr(obj(c.state.root, "notifications"), c.var("id"));
    }

    /** NotifUpdater {list: [{id, enabled}]}: each listed setting takes its new state (the app's own location item, id -1, is not the server's). */
    private static Object update(StubCall c) {
        JsonArray settings = settings(c);
        for (JsonElement e : arr(c.bodyObject(), "list")) {
            JsonObject change = e.getAsJsonObject();
            JsonObject setting = StubState.byId(settings, StubState.intOf(change, "id", 0));
            if (setting != null) setting.addProperty("enabled", StubState.boolOf(change, "enabled"));
        }
        return null;
    }
}
