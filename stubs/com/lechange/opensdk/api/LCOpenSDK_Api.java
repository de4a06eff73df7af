/*
 * STAND-IN, not the camera maker's SDK (a device SDK that can't be had here): calls to the maker's
 * cloud API. The cloud is not reachable from here: a request waits briefly and gets no answer
 * (null), except binding a camera that a test put in reach (LCOpenSDK_DeviceInit.putDevice), which
 * the camera itself confirms.
 */
package com.lechange.opensdk.api;

import com.lechange.opensdk.api.bean.BaseRequest;
import com.lechange.opensdk.api.bean.BaseResponse;
import com.lechange.opensdk.api.bean.BindDevice;
import com.lechange.opensdk.device.LCOpenSDK_DeviceInit;

public class LCOpenSDK_Api {

    private static volatile String host;
    private static volatile String accessToken;

    public static void setHost(String host, String accessToken) {
        LCOpenSDK_Api.host = host;
        LCOpenSDK_Api.accessToken = accessToken;
    }

    public static BaseResponse request(BaseRequest request, int timeout) {
        if (request instanceof BindDevice
                && LCOpenSDK_DeviceInit.deviceOf(((BindDevice) request).data.deviceId) != null) {
            return new BaseResponse(200, "OK", "0", "");
        }
        try {
            Thread.sleep(Math.min(Math.max(timeout, 0), 300));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return null;
    }
}
