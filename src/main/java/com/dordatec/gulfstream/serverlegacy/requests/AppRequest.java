/*
 * Base request for the legacy server API. Each constructor prefixes the action with the API path
 * and version, adds token, language, app and user-agent headers, and defaults to POST with a 40
 * 000 ms timeout. The static block wires the shared HttpHelper to the app's cache and host when
 * the class is first used; calling buildUserAgent from the image and upload requests also triggers
 * it. Parsed results are marked with whether they came from the cache.
 */
package com.dordatec.gulfstream.serverlegacy.requests;

import android.os.Build;
import android.text.TextUtils;

import com.ironwaterstudiolegacy.server.ResponseInfo;
import com.ironwaterstudiolegacy.server.data.ApiResult;
import com.ironwaterstudiolegacy.server.http.HttpHelper;
import com.ironwaterstudiolegacy.server.http.HttpRequest;
import com.ironwaterstudiolegacy.server.serializers.JsonSerializer;
import com.ironwaterstudiolegacy.server.serializers.Serializer;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.server.requests.ServerHost;

import java.io.StringReader;
import java.util.Locale;

public class AppRequest extends HttpRequest {
    static {
        // Stored answers of the legacy requests go to the app's CacheManager, and their URLs
        // follow the app's server setting.
        HttpHelper.setCacheStorage(new AppCacheStorage());
        HttpHelper.setUrlResolver(ServerHost::url);
    }

    /**
     * Set once per request and kept by the copy constructor; every TransmitterService request
     * passes true.
     */
    private final boolean useTransmitter;

    /**
     * Used by copy(), so a duplicated request keeps both the base settings and the transmitter
     * flag.
     */
    public AppRequest(AppRequest request) {
        super(request);
        useTransmitter = request.useTransmitter;
    }

    public AppRequest(String action) {
        this(action, false);
    }

    public AppRequest(String action, boolean useTransmitter) {
        this(action, useTransmitter, "v11");
    }

    public AppRequest(String action, boolean useTransmitter, String apiVersion) {
        super("https://api.alarm-service.example/api/" + apiVersion + "/" + action);
        this.useTransmitter = useTransmitter;
        // Requests built before a user token is stored carry no Access-Token header.
        if (!TextUtils.isEmpty(Settings.INSTANCE.getUserToken()))
            addHeader("Access-Token", Settings.INSTANCE.getUserToken());
        addHeader("Accept-Language", Locale.getDefault().getLanguage());
        addHeader("App", "1");
        addHeader("User-Agent", buildUserAgent());
        setHttpMethod("POST");
        setTimeout(40000);
    }

    public boolean isUseTransmitter() {
        return useTransmitter;
    }

    @Override
    public ApiResult parseResponse(ResponseInfo response) {
        ApiResult result;
        if (response.getContentType() != null)
            result = super.parseResponse(response);
        else {
            // No content type: read the body as JSON
            result = Serializer.get(JsonSerializer.class)
                    .read(new StringReader(response.getData(String.class)), ApiResult.class);
        }
        // This is applied after both parsing branches, so every result reports whether it was
        // served from the cache.
        result.setFromCache(response.isFromCache());
        return result;
    }

    /**
     * Returning an AppRequest makes copies keep this subclass's parsing and transmitter flag.
     */
    @Override
    protected AppRequest copy() {
        return new AppRequest(this);
    }

    public static String buildUserAgent() {
        // Joins the app version, build number, Android release and device model into one header
        // string, which the image and upload requests share.
        return String.format("AppVersion: %s (%s); OS: Android %s; Device: %s;", "5.5.1", 101, Build.VERSION.RELEASE, Build.MODEL);
    }
}
