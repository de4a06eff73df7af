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

    public static void getRestrictions(int transmitterId, OnCallListener listener) {
        new AppRequest("transmitters/" + transmitterId + "/users/restrictions", true)
                .setHttpMethod("GET")
                .call(listener);
    }
}
