package com.ironwaterstudiolegacy.server.data;

import android.content.Context;

import com.google.gson.JsonElement;
import com.ironwaterstudiolegacy.server.http.HttpHelper;
import com.ironwaterstudiolegacy.server.serializers.JsonSerializer;
import com.ironwaterstudiolegacy.server.serializers.Serializer;


/**
 * The server's answer envelope {@code {"code": 0, "msg": "", "data": ...}}, or a result made
 * locally. Code 0 is success; 100, 101 and 102 are the local connection, cancel and general
 * errors. The data stays as parsed JSON until a caller asks for it as a class: the first
 * {@link #getData(Class)} converts it and keeps the object, so later calls get the same instance.
 */
public class ApiResult {

    public static final int SUCCESS = 0;
    public static final int CONNECTION_ERROR = 100;
    public static final int CANCEL_ERROR = 101;
    public static final int ERROR = 102;
    public static final int UNEXPECTED_ERROR = 9999;

    private int code;
    private String msg;
    private JsonElement data;

    /**
     * The data as an object: set locally, or converted from the JSON data by getData.
     */
    private transient Object object;
    private transient boolean fromCache;

    public ApiResult() {
    }

    public ApiResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static ApiResult create(int code) {
        return new ApiResult(code, null);
    }

    public static ApiResult create(int code, String msg) {
        return new ApiResult(code, msg);
    }

    /**
     * A successful result that carries the object as its data.
     */
    public static ApiResult fromObject(Object object) {
        ApiResult result = new ApiResult(SUCCESS, null);
        result.object = object;
        return result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    /**
     * The data as the given class, whatever the code is (error answers carry details in it).
     * Null when there is no data or it does not fit the class.
     */
    @SuppressWarnings("unchecked")
    public <T> T getData(Class<T> type) {
        if (type.isInstance(object)) return (T) object;
        if (data == null || data.isJsonNull()) return null;
        T converted = Serializer.get(JsonSerializer.class).read(data, type);
        if (converted != null) object = converted;
        return converted;
    }

    /**
     * Replaces the data object only; the JSON data is kept for other classes.
     */
    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * Replaces the data with the object, also in its JSON form, so writing this result out
     * carries the new data.
     */
    public void setData(Object object) {
        this.object = object;
        this.data = object == null ? null : Serializer.get(JsonSerializer.class).toTree(object);
    }

    /**
     * A string resource of the app describing a local error (no connection, general error), or
     * -1 when the code has none and the message should be shown instead.
     */
    public int getErrorStringRes() {
        switch (code) {
            case CONNECTION_ERROR:
                return appString("no_connection");
            case ERROR:
                return appString("error_common");
            case UNEXPECTED_ERROR:
                return appString("unexpected_error");
            default:
                return -1;
        }
    }

    private static int appString(String name) {
        Context context = HttpHelper.getContext();
        if (context == null) return -1;
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id != 0 ? id : -1;
    }

    @Override
    public String toString() {
        return "ApiResult{code=" + code + ", msg=" + msg + ", data=" + (object != null ? object : data) + "}";
    }
}
