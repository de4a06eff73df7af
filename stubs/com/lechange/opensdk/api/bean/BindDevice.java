/*
 * STAND-IN, not the camera maker's SDK (a device SDK that can't be had here): binds a camera to
 * the account of [data.token] in the maker's cloud.
 */
package com.lechange.opensdk.api.bean;

public class BindDevice extends BaseRequest {

    public static class RequestData {
        public String token;
        public String deviceId;
        public String code;
    }

    public RequestData data = new RequestData();

    @Override
    public String getMethod() {
        return "bindDevice";
    }
}
