/*
 * STAND-IN, not the camera maker's SDK (a device SDK that can't be had here): an answer of the
 * maker's cloud API: HTTP [code] and [desc], and the API's own result code and message.
 */
package com.lechange.opensdk.api.bean;

public class BaseResponse {
    public int code;
    public String desc;
    public String apiRetCode;
    public String apiRetMsg;

    public BaseResponse(int code, String desc, String apiRetCode, String apiRetMsg) {
        this.code = code;
        this.desc = desc;
        this.apiRetCode = apiRetCode;
        this.apiRetMsg = apiRetMsg;
    }
}
