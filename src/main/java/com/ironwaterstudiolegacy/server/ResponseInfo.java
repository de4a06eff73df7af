package com.ironwaterstudiolegacy.server;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A raw HTTP answer (or a stored copy of one) before it becomes an ApiResult: status code, body,
 * content type and headers.
 */
public class ResponseInfo {

    private final int code;
    private final byte[] body;
    private final String contentType;
    private final Map<String, List<String>> headers;
    private final boolean fromCache;

    public ResponseInfo(int code, byte[] body, String contentType, Map<String, List<String>> headers, boolean fromCache) {
        this.code = code;
        this.body = body != null ? body : new byte[0];
        this.contentType = contentType;
        this.headers = headers != null ? headers : Collections.<String, List<String>>emptyMap();
        this.fromCache = fromCache;
    }

    /**
     * The HTTP status code.
     */
    public int getCode() {
        return code;
    }

    public boolean isHttpSuccess() {
        return code >= 200 && code < 300;
    }

    public String getContentType() {
        return contentType;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public byte[] getBody() {
        return body;
    }

    /**
     * The body as a String (UTF-8), byte[] or Bitmap; null for other classes or an undecodable
     * image.
     */
    @SuppressWarnings("unchecked")
    public <T> T getData(Class<T> type) {
        if (type == String.class) return (T) new String(body, StandardCharsets.UTF_8);
        if (type == byte[].class) return (T) body;
        if (type == Bitmap.class) return (T) BitmapFactory.decodeByteArray(body, 0, body.length);
        return null;
    }
}
