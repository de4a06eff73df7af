/*
 * Builds a GET request for an image from the server API, carrying the device language, the user
 * token when one is stored and AppRequest's user-agent, with a 40 000 ms timeout. The one-argument
 * constructor uses the v11 API path.
 */
package com.dordatec.gulfstream.serverlegacy.requests;

import android.text.TextUtils;

import com.ironwaterstudiolegacy.server.http.HttpImageRequest;
import com.dordatec.gulfstream.models.Settings;

import java.util.Locale;

public class AppImageRequest extends HttpImageRequest {

    public AppImageRequest(String action) {
        this(action, "v11");
    }

    public AppImageRequest(String action, String apiVersion) {
        super("https://api.alarm-service.example/api/" + apiVersion + "/" + action);
        addHeader("Accept-Language", Locale.getDefault().getLanguage());
        if (!TextUtils.isEmpty(Settings.INSTANCE.getUserToken()))
            addHeader("Access-Token", Settings.INSTANCE.getUserToken());
        setSize(1024, 0);
        setHttpMethod("GET");
        addHeader("User-Agent", AppRequest.buildUserAgent());
        setTimeout(40000);
    }
}
