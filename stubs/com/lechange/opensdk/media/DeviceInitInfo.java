/*
 * STAND-IN, not the camera maker's SDK (a device SDK that can't be had here): what a search on the
 * local network learns of a camera. mStatus: -1 not found, 1 new (no password set yet), 2 set up.
 */
package com.lechange.opensdk.media;

import java.io.Serializable;

public class DeviceInitInfo implements Serializable {
    public String mMac;
    public String mIp;
    public int mPort;
    public int mStatus = -1;

    public DeviceInitInfo() {
    }

    public DeviceInitInfo(String mac, String ip, int port, int status) {
        mMac = mac;
        mIp = ip;
        mPort = port;
        mStatus = status;
    }
}
