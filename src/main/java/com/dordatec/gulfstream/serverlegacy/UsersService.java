package com.dordatec.gulfstream.serverlegacy;

import com.ironwaterstudiolegacy.server.callbacks.OnCallListener;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;

public class UsersService {

    /**
     * Ends the session of the stored token on the server. The listener may be null.
     */
    public static void logout(OnCallListener listener) {
        new AppRequest("users/logout").call(listener);
    }
}
