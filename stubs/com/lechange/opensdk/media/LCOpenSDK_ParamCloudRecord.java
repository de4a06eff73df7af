/*
 * STAND-IN, not the camera maker's SDK (a device SDK that can't be had here): what a clip stored
 * in the maker's cloud is played with.
 */
package com.lechange.opensdk.media;

public class LCOpenSDK_ParamCloudRecord {
    public final String accessToken;
    public final String deviceId;
    public final String channelId;
    public final String psk;
    public final String playToken;
    public final String recordRegionId;
    public final int fileType;
    public final int offsetTime;
    public final int timeout;

    public LCOpenSDK_ParamCloudRecord(String accessToken, String deviceId, String channelId, String psk,
                                      String playToken, String recordRegionId, int fileType, int offsetTime,
                                      int timeout) {
        this.accessToken = accessToken;
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.psk = psk;
        this.playToken = playToken;
        this.recordRegionId = recordRegionId;
        this.fileType = fileType;
        this.offsetTime = offsetTime;
        this.timeout = timeout;
    }
}
