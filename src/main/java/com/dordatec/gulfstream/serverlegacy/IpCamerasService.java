/*
 * Builds the legacy requests for one panel's IP cameras under a shared per-transmitter path; the
 * caller sends each returned Request.
 */
package com.dordatec.gulfstream.serverlegacy;

import com.ironwaterstudiolegacy.server.Request;
import com.dordatec.gulfstream.models.videos.IpCameras;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;

public class IpCamerasService {

    private static String name(int transmitterId) {
        return "transmitters/" + transmitterId + "/ip-cameras/";
    }

    /**
     * The panel's IP cameras; cached asks the server for its stored list rather than the cameras.
     */
    public static Request getIpCameras(int transmitterId, boolean cached) {
        // Unlike rename, no HTTP method is set, and the answer is parsed as IpCameras.
        return new AppRequest(name(transmitterId) + "query", true)
                .buildUrlParams("cached", cached)
                .setResultClass(IpCameras.class);
    }

    public static Request rename(int transmitterId, int cameraId, String newName) {
        return new AppRequest(name(transmitterId) + cameraId + "/rename")
                .setHttpMethod("PUT")
                .buildParams("newName", newName);
    }
}
