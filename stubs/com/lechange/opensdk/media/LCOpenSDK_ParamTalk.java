/*
 * STAND-IN, not the camera maker's SDK (a device SDK that can't be had here): what two-way talk
 * with a camera is opened with.
 */
package com.lechange.opensdk.media;

public class LCOpenSDK_ParamTalk {
    public final String accessToken;
    public final String deviceId;
    public final int channel;
    public final String psk;
    public final String playToken;
    public final boolean isOpt;

    public LCOpenSDK_ParamTalk(String accessToken, String deviceId, int channel, String psk, String playToken,
                               boolean isOpt) {
        this.accessToken = accessToken;
        this.deviceId = deviceId;
        this.channel = channel;
        this.psk = psk;
        this.playToken = playToken;
        this.isOpt = isOpt;
    }
}
