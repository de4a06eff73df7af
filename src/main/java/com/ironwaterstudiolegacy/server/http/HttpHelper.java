package com.ironwaterstudiolegacy.server.http;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The one place where HTTP is set up: the shared OkHttp client, the application context, the
 * storage for cached answers and where requests really go.
 * <p>
 * Requests are built with the hosts the code names; every URL passes through
 * {@link #resolveUrl(String)} before it is used. The app installs its server setting there with
 * {@link #setUrlResolver}; without one the URLs are used as built.
 */
public final class HttpHelper {

    private static Context context;
    private static OkHttpClient client;
    private static volatile UrlResolver urlResolver;
    private static volatile CacheStorage cacheStorage;

    private HttpHelper() {
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        HttpHelper.context = app != null ? app : context;
        getClient();
    }

    public static Context getContext() {
        return context;
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * A call on the shared client (same connection pool) with its own timeouts.
     */
    public static Call newCall(Request request, long timeoutMs) {
        OkHttpClient shared = getClient();
        if (timeoutMs <= 0) return shared.newCall(request);
        return shared.newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build()
                .newCall(request);
    }

    /**
     * Maps a URL as built to the URL a request is sent to.
     */
    public interface UrlResolver {
        String resolve(String url);
    }

    public static void setUrlResolver(UrlResolver resolver) {
        urlResolver = resolver;
    }

    /**
     * The URL a request really goes to.
     */
    public static String resolveUrl(String url) {
        UrlResolver resolver = urlResolver;
        return resolver != null && url != null ? resolver.resolve(url) : url;
    }

    public static CacheStorage getCacheStorage() {
        return cacheStorage;
    }

    public static void setCacheStorage(CacheStorage cacheStorage) {
        HttpHelper.cacheStorage = cacheStorage;
    }
}
