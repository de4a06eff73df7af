package com.dordatec.gulfstream.serverlegacy;

import com.ironwaterstudiolegacy.server.Request;
import com.ironwaterstudiolegacy.server.callbacks.OnCallListener;
import com.dordatec.gulfstream.models.requests.AccessRequests;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;

public class AccessRequestsService {

    /**
     * The user's own requests for access to objects. The stored list is reported first, then the
     * fresh one.
     */
    public static void getCreatedByMeRequests(OnCallListener listener) {
        new AppRequest("contracts/accessrequests/sub-user/created-by-me")
                .setHttpMethod("GET")
                .setCache(Request.CACHE_READ | Request.CACHE_WRITE)
                .setResultClass(AccessRequests.class)
                .call(listener);
    }
}
