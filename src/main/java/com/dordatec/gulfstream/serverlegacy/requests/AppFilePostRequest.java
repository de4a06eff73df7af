/*
 * Builds an upload request to the server API that sends its body as image/jpeg by PUT. It carries
 * the same language, token and user-agent headers as AppRequest and has a 40 000 ms timeout. The
 * one-argument constructor uses the v11 API path.
 */
package com.dordatec.gulfstream.serverlegacy.requests;

import android.text.TextUtils;

import com.dordatec.gulfstream.models.Settings;

import java.util.Locale;

public class AppFilePostRequest extends HttpFilePostRequest {

    public static final String CT_IMAGE_JPG = "image/jpeg";

    public AppFilePostRequest(String action) {
        this(action, "v11");
    }

    public AppFilePostRequest(String action, String apiVersion) {
        super("https://api.alarm-service.example/api/" + apiVersion + "/" + action);
        addHeader("Accept-Language", Locale.getDefault().getLanguage());
        // The token header is skipped while no user token is stored.
        if (!TextUtils.isEmpty(Settings.INSTANCE.getUserToken()))
            addHeader("Access-Token", Settings.INSTANCE.getUserToken());
        setHttpMethod("PUT");
        setContentType(CT_IMAGE_JPG);
        addHeader("User-Agent", AppRequest.buildUserAgent());
        setTimeout(40000);
    }
}
