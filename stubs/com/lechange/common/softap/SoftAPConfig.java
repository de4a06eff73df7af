/*
 * STAND-IN, not the camera maker's SDK (a device SDK that can't be had here): hands a home Wi-Fi
 * network to a camera over the camera's own access point. It succeeds (0) only for a camera a test
 * put in reach (LCOpenSDK_DeviceInit.putDevice); otherwise no camera answers (-1).
 */
package com.lechange.common.softap;

import com.lechange.opensdk.device.LCOpenSDK_DeviceInit;

public class SoftAPConfig {

    public static int startSoftAPConfig(String ssid, String wifiPassword, String serial, String devicePassword,
                                        boolean isSC, int timeout) {
        if (LCOpenSDK_DeviceInit.deviceOf(serial) != null) return 0;
        try {
            Thread.sleep(Math.min(Math.max(timeout, 0), 300));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return -1;
    }
}
