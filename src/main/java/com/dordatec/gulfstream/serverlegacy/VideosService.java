package com.dordatec.gulfstream.serverlegacy;

import com.ironwaterstudiolegacy.server.callbacks.OnCallListener;
import com.dordatec.gulfstream.models.panel.Operation;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;

/**
 * Short videos (frame series) shot by a panel's photo cameras.
 */
public class VideosService {

    public static void getVideos(int cameraId, OnCallListener listener) {
        new AppRequest("cameras/" + cameraId + "/videos")
                .setHttpMethod("GET")
                .call(listener);
    }

    /**
     * The frames of one video, as images about width pixels wide.
     */
    public static void getVideo(int videoId, int width, OnCallListener listener) {
        new AppRequest("videos/" + videoId)
                .setHttpMethod("GET")
                .buildUrlParams("width", width)
                .setTimeout(60_000)
                .call(listener);
    }

    /**
     * Asks the panel to shoot a new video with the camera; the answer is the started operation
     * and the video arrives later (a push tells when).
     */
    public static void shoot(int transmitterId, int cameraId, OnCallListener listener) {
        new AppRequest("transmitters/" + transmitterId + "/cameras/" + cameraId + "/call/shoot", true)
                .setResultClass(Operation.class)
                .call(listener);
    }

    /**
     * The tag travels with the request back to the listener.
     */
    public static void delete(int videoId, Object tag, OnCallListener listener) {
        new AppRequest("videos/" + videoId)
                .setHttpMethod("DELETE")
                .setTag(tag)
                .call(listener);
    }
}
