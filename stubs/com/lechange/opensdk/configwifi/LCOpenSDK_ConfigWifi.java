/*
 * STAND-IN, not the camera maker's SDK (a device SDK that can't be had here): hands a Wi-Fi network
 * and its password to a camera nearby as a sound signal played by the phone. Nothing is played here
 * (no camera listens); a camera a test put in reach (LCOpenSDK_DeviceInit.putDevice) is found by the
 * search that follows as if it had heard the signal.
 */
package com.lechange.opensdk.configwifi;

public class LCOpenSDK_ConfigWifi {

    public static int configWifiStart(String deviceId, String ssid, String password) {
        return 0;
    }

    public static int configWifiStop() {
        return 0;
    }
}
