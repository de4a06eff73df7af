package com.dordatec.gulfstream.serverlegacy;

import com.ironwaterstudiolegacy.server.callbacks.OnCallListener;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;

/**
 * The users programmed into a panel (their codes and names) and the panel's limits for them.
 */
public class TransmitterUsersService {

    public static void getSystemUsers(int transmitterId, boolean cached, OnCallListener listener) {
        new AppRequest("transmitters/" + transmitterId + "/users", true)
                .setHttpMethod("GET")
                .buildUrlParams("cached", cached)
                .call(listener);
    }

    /** Adds a user with [name] and [code]; the panel gives the new user the first free number. */
    public static void addSystemUser(int transmitterId, String name, String code, OnCallListener listener) {
        new AppRequest("transmitters/" + transmitterId + "/users", true)
                .buildParams("name", name, "code", code)
                .call(listener);
    }

    /** Renames the user and, when [code] is not null, gives it that code. */
    public static void editSystemUser(int transmitterId, int userId, String name, String code, OnCallListener listener) {
        new AppRequest("transmitters/" + transmitterId + "/users/" + userId, true)
                .setHttpMethod("PUT")
                .buildParams("name", name, "code", code)
                .call(listener);
    }

    public static void deleteSystemUser(int transmitterId, int userId, OnCallListener listener) {
        new AppRequest("transmitters/" + transmitterId + "/users/" + userId, true)
                .setHttpMethod("DELETE")
                .call(listener);
    }

    public static void getRestrictions(int transmitterId, OnCallListener listener) {
        new AppRequest("transmitters/" + transmitterId + "/users/restrictions", true)
                .setHttpMethod("GET")
                .call(listener);
    }
}
