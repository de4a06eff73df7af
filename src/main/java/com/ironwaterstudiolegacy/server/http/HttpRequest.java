/*
 * Sends one request and turns the answer into an ApiResult, with the cache read and written around
 * the network call. execute decides the order: it reads stored text first for CACHE_STATIC, then
 * calls perform, falls back to stored text on an IOException for CACHE_FALLBACK, parses the answer
 * with parseResponse, and stores the raw body text of a successful answer. readCached and the
 * write in execute both use getCacheKey, which is built from the unresolved URL, so changing the
 * resolver does not change the keys. The call field is shared between perform, on the sending
 * thread, and cancel, which may run on another thread.
 */
package com.ironwaterstudiolegacy.server.http;

import android.text.TextUtils;

import com.ironwaterstudiolegacy.server.Request;
import com.ironwaterstudiolegacy.server.ResponseInfo;
import com.ironwaterstudiolegacy.server.data.ApiResult;
import com.ironwaterstudiolegacy.server.serializers.JsonSerializer;
import com.ironwaterstudiolegacy.server.serializers.Serializer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A request to an HTTP server that answers with the JSON envelope of {@link ApiResult}.
 * <p>
 * The URL is given whole; {@link #buildUrlParams} adds a query (lists become repeated keys, null
 * values are left out) and {@link #buildParams}/{@link #setParams} give a body written as JSON.
 * The method defaults to GET. A request is sent through {@link HttpHelper}, which decides the
 * server it really goes to. Successful answers are stored under {@link #getCacheKey()} as the
 * CACHE_ flags say.
 */
public class HttpRequest extends Request {

    /**
     * buildBody compares the method with these constants and with the literals "HEAD" and "PATCH".
     */
    public static final String GET = "GET";
    public static final String POST = "POST";
    public static final String PUT = "PUT";
    public static final String DELETE = "DELETE";

    /**
     * The default body type, and also the type given to stored text in readCached, so isJson
     * always accepts a cached answer.
     */
    public static final String CT_JSON = "application/json; charset=UTF-8";

    /**
     * Kept exactly as given; the resolver is applied only when the URL is read through getAction
     * or sent in perform.
     */
    private final String action;
    private String httpMethod = GET;
    private final Map<String, String> headers = new LinkedHashMap<>();
    /**
     * Insertion order is kept, so the same parameters added in the same order always give the same
     * query and the same cache key.
     */
    private final Map<String, Object> urlParams = new LinkedHashMap<>();
    private Object params;
    private String contentType = CT_JSON;
    /**
     * Passed to HttpHelper.newCall, where 0 or a negative value means the shared client's own 30
     * second timeouts.
     */
    private int timeout = 30000;
    /**
     * Volatile because perform writes it on the sending thread and cancel reads it from whichever
     * thread cancels.
     */
    private volatile Call call;

    public HttpRequest(String url) {
        this.action = url;
    }

    /**
     * Headers and query parameters are copied into the copy's own maps, but a collection or array
     * stored as a query value is shared with the original.
     */
    public HttpRequest(HttpRequest request) {
        super(request);
        action = request.action;
        httpMethod = request.httpMethod;
        headers.putAll(request.headers);
        urlParams.putAll(request.urlParams);
        // A Map body is copied one level deep so that buildParams on the copy does not add fields
        // to the original; any other body object is shared.
        params = request.params instanceof Map ? new LinkedHashMap<>((Map<?, ?>) request.params) : request.params;
        contentType = request.contentType;
        timeout = request.timeout;
    }

    /**
     * The URL (without the query) the request goes to, after HttpHelper's base URL is applied.
     */
    public String getAction() {
        return HttpHelper.resolveUrl(action);
    }

    /**
     * The full URL as built, query included, before the base URL is applied.
     */
    public String getUrl() {
        String query = buildQuery();
        // With no non-null query values, the URL is returned unchanged.
        if (query.isEmpty()) return action;
        return action + (action.contains("?") ? "&" : "?") + query;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public HttpRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public HttpRequest setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
        return this;
    }

    public String getContentType() {
        return contentType;
    }

    public HttpRequest setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * Connect, read and write timeout, in milliseconds.
     */
    public HttpRequest setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public Map<String, Object> getUrlParams() {
        return urlParams;
    }

    /**
     * Adds query parameters given as name, value, name, value...
     */
    public HttpRequest buildUrlParams(Object... namesAndValues) {
        putPairs(urlParams, namesAndValues);
        return this;
    }

    public HttpRequest setUrlParams(Map<String, ?> params) {
        urlParams.clear();
        // Replaces every earlier query parameter; null just clears them.
        if (params != null) urlParams.putAll(params);
        return this;
    }

    public Object getParams() {
        return params;
    }

    /**
     * The body: any object, written as JSON.
     */
    public HttpRequest setParams(Object params) {
        this.params = params;
        return this;
    }

    /**
     * Adds body fields given as name, value, name, value...
     */
    @SuppressWarnings("unchecked")
    public HttpRequest buildParams(Object... namesAndValues) {
        Map<String, Object> map;
        // When setParams was given a Map, new fields go straight into that same map object; any
        // other body is dropped and replaced by a new map.
        if (params instanceof Map) {
            map = (Map<String, Object>) params;
        } else {
            map = new LinkedHashMap<>();
            params = map;
        }
        putPairs(map, namesAndValues);
        return this;
    }

    private static void putPairs(Map<String, Object> map, Object[] namesAndValues) {
        // An odd count throws before any pair is put. Names go through String.valueOf, and a
        // repeated name overwrites the earlier value while keeping its first position.
        if (namesAndValues.length % 2 != 0)
            throw new IllegalArgumentException("Parameters go in name, value pairs");
        for (int i = 0; i < namesAndValues.length; i += 2) {
            map.put(String.valueOf(namesAndValues[i]), namesAndValues[i + 1]);
        }
    }

    /**
     * These overrides only narrow the return type, so chained calls keep the HttpRequest setters
     * in reach.
     */
    @Override
    public HttpRequest setTag(Object tag) {
        super.setTag(tag);
        return this;
    }

    @Override
    public HttpRequest setCache(int cache) {
        super.setCache(cache);
        return this;
    }

    @Override
    public HttpRequest setCacheLifetime(long cacheLifetime) {
        super.setCacheLifetime(cacheLifetime);
        return this;
    }

    @Override
    public HttpRequest setResultClass(Class<?> resultClass) {
        super.setResultClass(resultClass);
        return this;
    }

    @Override
    protected HttpRequest copy() {
        return new HttpRequest(this);
    }

    @Override
    public void cancel() {
        // The request is marked through Request before any running call is cancelled. perform
        // stores its call before it checks isCanceled, so a cancel that comes while the call is
        // being built still stops it.
        super.cancel();
        Call current = call;
        if (current != null) current.cancel();
    }

    /**
     * The key is made of the method, the URL with its query, and the body; the headers (and so the
     * user's token) are not part of it.
     */
    @Override
    public String getCacheKey() {
        String body = params != null ? Serializer.get(JsonSerializer.class).write(params) : "";
        // String.hashCode is printed as unsigned hex, so a hash of -1 becomes "cffffffff".
        return "c" + Integer.toHexString((httpMethod + " " + getUrl() + " " + body).hashCode());
    }

    @Override
    public ApiResult readCached() {
        CacheStorage storage = HttpHelper.getCacheStorage();
        String key = getCacheKey();
        // A subclass can turn caching off by returning a null key, as HttpImageRequest does.
        if (storage == null || key == null) return null;
        String text = storage.read(key);
        if (text == null) return null;
        // Stored text is parsed as if it were a 200 JSON answer flagged as cached, so the result
        // reports that it came from the cache.
        ApiResult result = parseResponse(new ResponseInfo(200, text.getBytes(StandardCharsets.UTF_8), CT_JSON, null, true));
        // A stored failure envelope counts as a miss.
        if (result == null || !result.isSuccess()) return null;
        prepareData(result);
        return result;
    }

    @Override
    protected ApiResult execute() throws Exception {
        // Every cache step below checks key, so CACHE_NONE skips them all.
        String key = getCache() != CACHE_NONE ? getCacheKey() : null;
        // CACHE_STATIC: a stored answer is returned without touching the network.
        if (key != null && hasCache(CACHE_STATIC)) {
            ApiResult cached = readCached();
            if (cached != null) return cached;
        }

        ResponseInfo response;
        try {
            response = perform();
        } catch (IOException e) {
            // A failure caused by cancel returns CANCEL_ERROR at once, even when a stored answer
            // exists.
            if (isCanceled()) return ApiResult.create(ApiResult.CANCEL_ERROR);
            // CACHE_FALLBACK: a stored answer is used only when the network call failed.
            if (key != null && hasCache(CACHE_FALLBACK)) {
                ApiResult cached = readCached();
                if (cached != null) return cached;
            }
            return ApiResult.create(ApiResult.CONNECTION_ERROR);
        }

        ApiResult result = parseResponse(response);
        // parseResponse here never returns null, but an override may.
        if (result == null) return ApiResult.create(ApiResult.ERROR);

        CacheStorage storage = HttpHelper.getCacheStorage();
        if (key != null && storage != null && result.isSuccess()
                && hasCache(CACHE_WRITE | CACHE_READ | CACHE_STATIC)) {
            // The raw body text is stored rather than the parsed result, so readCached parses it
            // again through parseResponse.
            storage.write(key, response.getData(String.class), getCacheLifetime());
        }
        return result;
    }

    /**
     * Sends the request and reads the whole answer.
     */
    protected ResponseInfo perform() throws IOException {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder()
                .url(HttpHelper.resolveUrl(getUrl()));
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // Headers with a null value are left out, since OkHttp rejects a null header value.
            if (header.getValue() != null) builder.header(header.getKey(), header.getValue());
        }
        builder.method(httpMethod, buildBody());

        Call current = HttpHelper.newCall(builder.build(), timeout);
        // Stored before the canceled check, which pairs with the order of the steps in cancel.
        call = current;
        if (isCanceled()) current.cancel();
        // The response is closed on return; the whole body is read into memory, and a missing body
        // becomes an empty array.
        try (Response response = current.execute()) {
            ResponseBody body = response.body();
            byte[] bytes = body != null ? body.bytes() : new byte[0];
            return new ResponseInfo(response.code(), bytes, response.header("Content-Type"),
                    response.headers().toMultimap(), false);
        } finally {
            // Cleared whether execute returned or threw, so a later cancel does not touch a
            // finished call.
            call = null;
        }
    }

    /**
     * The body to send: the params as JSON, an empty body for a POST or PUT without params, none
     * for GET and for other methods without params.
     */
    protected RequestBody buildBody() throws IOException {
        // MediaType.parse gives null for a string it cannot parse, and the body is then sent
        // without a content type.
        MediaType mediaType = contentType != null ? MediaType.parse(contentType) : null;
        // OkHttp does not allow a body for GET or HEAD, so params are not sent for these; values
        // must go in through buildUrlParams.
        if (GET.equals(httpMethod) || "HEAD".equals(httpMethod)) return null;
        if (params == null) {
            // OkHttp requires a body for POST, PUT and PATCH, so an empty one is sent; DELETE
            // without params sends none.
            boolean needsBody = POST.equals(httpMethod) || PUT.equals(httpMethod) || "PATCH".equals(httpMethod);
            return needsBody ? RequestBody.create(mediaType, new byte[0]) : null;
        }
        // Params are always written as JSON, whatever contentType says.
        return RequestBody.create(mediaType, Serializer.get(JsonSerializer.class).write(params));
    }

    /**
     * Reads the envelope from a JSON answer. An answer that is not the envelope gives code 102
     * (or the HTTP status, when that is an error).
     */
    public ApiResult parseResponse(ResponseInfo response) {
        String text = response.getData(String.class);
        ApiResult result = null;
        // A body that fails to parse makes read return null, which is then handled like a non-JSON
        // answer.
        if (isJson(response.getContentType(), text)) {
            result = Serializer.get(JsonSerializer.class).read(text, ApiResult.class);
        }
        if (result == null) {
            // For example, a 500 answer with an HTML page gives code 500, while a 200 answer with
            // plain text gives ERROR.
            result = ApiResult.create(response.isHttpSuccess() ? ApiResult.ERROR : response.getCode());
        } else if (!response.isHttpSuccess() && result.isSuccess()) {
            // A success envelope inside an HTTP error, such as a 404, takes the HTTP status as its
            // code.
            result.setCode(response.getCode());
        }
        result.setFromCache(response.isFromCache());
        return result;
    }

    private static boolean isJson(String contentType, String text) {
        if (contentType != null && contentType.toLowerCase().contains("json")) return true;
        if (text == null) return false;
        String trimmed = text.trim();
        // Only an object counts as JSON when there is no JSON content type; a body starting with
        // "[" does not.
        return trimmed.startsWith("{");
    }

    private String buildQuery() {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, Object> param : urlParams.entrySet()) {
            Object value = param.getValue();
            if (value == null) continue;
            // Collections and arrays become repeated keys, so ids=[1, 2] gives "ids=1&ids=2"; an
            // empty one adds nothing.
            if (value instanceof Collection) {
                for (Object item : (Collection<?>) value) appendParam(query, param.getKey(), item);
            } else if (value.getClass().isArray()) {
                for (int i = 0; i < Array.getLength(value); i++) appendParam(query, param.getKey(), Array.get(value, i));
            } else {
                appendParam(query, param.getKey(), value);
            }
        }
        return query.toString();
    }

    private static void appendParam(StringBuilder query, String name, Object value) {
        // Null items inside a collection or array are skipped as well.
        if (value == null) return;
        if (query.length() > 0) query.append('&');
        // URLEncoder uses form encoding, so a space becomes "+" in both the name and the value.
        query.append(encode(name)).append('=').append(encode(valueText(value)));
    }

    private static String valueText(Object value) {
        // Enums are written through the JSON serializer so that the query uses the same name as
        // the JSON body; a quoted result such as "\"ACTIVE\"" becomes ACTIVE.
        if (value instanceof Enum) {
            String json = Serializer.get(JsonSerializer.class).write(value);
            if (json != null && json.length() > 1 && json.startsWith("\"")) return json.substring(1, json.length() - 1);
        }
        // Any other result, or a non-enum value, falls back to String.valueOf.
        return String.valueOf(value);
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported on Java, so this fallback is not reached in practice.
            return text;
        }
    }

    @Override
    public String toString() {
        // Shows the URL before the resolver is applied.
        return httpMethod + " " + getUrl() + (headers.isEmpty() ? "" : " " + headers);
    }
}
