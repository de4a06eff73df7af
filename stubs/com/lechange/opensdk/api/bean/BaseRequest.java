/*
 * STAND-IN, not the camera maker's SDK (a device SDK that can't be had here): a request to the
 * maker's cloud API.
 */
package com.lechange.opensdk.api.bean;

public abstract class BaseRequest {
    /** The API method's name. */
    public abstract String getMethod();
}
