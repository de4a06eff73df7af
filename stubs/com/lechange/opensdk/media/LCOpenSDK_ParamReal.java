/*
 * STAND-IN, not the camera maker's SDK (a device SDK that can't be had here): what a live stream
 * is opened with.
 */
package com.lechange.opensdk.media;

public class LCOpenSDK_ParamReal {
    public final String accessToken;
    public final String deviceId;
    public final int channel;
    public final String psk;
    public final String playToken;
    public final int streamType;
    public final boolean isOpt;

    public LCOpenSDK_ParamReal(String accessToken, String deviceId, int channel, String psk, String playToken,
                               int streamType, boolean isOpt) {
        this.accessToken = accessToken;
        this.deviceId = deviceId;
        this.channel = channel;
        this.psk = psk;
        this.playToken = playToken;
        this.streamType = streamType;
        this.isOpt = isOpt;
    }
}
