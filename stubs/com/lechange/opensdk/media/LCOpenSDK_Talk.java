/*
 * STAND-IN, not the camera maker's SDK (a device SDK that can't be had here): two-way talk with a
 * camera. No camera is reachable from here, so nothing is sent; playTalk answers -1.
 */
package com.lechange.opensdk.media;

public class LCOpenSDK_Talk {

    public static int playTalk(LCOpenSDK_ParamTalk param) {
        return -1;
    }

    public static int stopTalk() {
        return 0;
    }
}
