/*
 * STAND-IN, not the camera maker's SDK (a device SDK that can't be had here): device search and
 * set-up on the local network. No camera is in reach here, so a search finds nothing (after a short
 * wait, as a search that hears no answer) and set-up calls fail, unless a test puts a camera in
 * reach with putDevice().
 */
package com.lechange.opensdk.device;

import com.lechange.opensdk.media.DeviceInitInfo;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class LCOpenSDK_DeviceInit {

    private static final LCOpenSDK_DeviceInit INSTANCE = new LCOpenSDK_DeviceInit();
    private static final Map<String, DeviceInitInfo> DEVICES = new ConcurrentHashMap<>();
    private static final long NO_ANSWER_WAIT = 300;

    public static LCOpenSDK_DeviceInit getInstance() {
        return INSTANCE;
    }

    /** Test hook: a camera with this serial answers on the local network as [info]. */
    public static void putDevice(String serial, DeviceInitInfo info) {
        DEVICES.put(serial, info);
    }

    /** Test hook: no camera is in reach any more. */
    public static void clearDevices() {
        DEVICES.clear();
    }

    /** The camera in reach with this serial, or null. */
    public static DeviceInitInfo deviceOf(String serial) {
        return serial == null ? null : DEVICES.get(serial);
    }

    private static boolean hasMac(String mac) {
        for (DeviceInitInfo info : DEVICES.values()) if (Objects.equals(info.mMac, mac)) return true;
        return false;
    }

    private static void noAnswer(int timeout) {
        try {
            Thread.sleep(Math.min(Math.max(timeout, 0), NO_ANSWER_WAIT));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The camera with this serial, or null when none answers within [timeout] ms. */
    public DeviceInitInfo searchDeviceInitInfo(String serial, int timeout) {
        DeviceInitInfo info = deviceOf(serial);
        if (info == null) noAnswer(timeout);
        return info;
    }

    /** Sets the password of a new camera; 0 on success. */
    public int initDevice(String mac, String password) {
        return hasMac(mac) ? 0 : -1;
    }

    public int initDeviceByIP(String mac, String ip, String password) {
        return hasMac(mac) ? 0 : -1;
    }

    /** 0 when the camera with this serial is in reach at [ip]. */
    public int checkPwdValidity(String serial, String ip, int port, String password) {
        DeviceInitInfo info = deviceOf(serial);
        return info != null && Objects.equals(info.mIp, ip) ? 0 : -1;
    }
}
