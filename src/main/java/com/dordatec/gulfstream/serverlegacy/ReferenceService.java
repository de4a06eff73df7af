/*
 * Asks the server for the app's configuration parameters with a GET request and passes the answer,
 * parsed as Parameters, to the given listener.
 */
package com.dordatec.gulfstream.serverlegacy;

import com.ironwaterstudiolegacy.server.callbacks.OnCallListener;
import com.dordatec.gulfstream.model.Parameters;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;

public class ReferenceService {

    /**
     * The app's configuration parameters (timeouts, limits, page sizes).
     */
    public static void getParameters(OnCallListener listener) {
        new AppRequest("references/parameters")
                .setHttpMethod("GET")
                .setResultClass(Parameters.class)
                .call(listener);
    }
}
