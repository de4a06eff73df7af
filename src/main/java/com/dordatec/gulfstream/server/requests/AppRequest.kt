/*
 * Configures POST requests to the API host, adding the access token, language, app flag and
 * user-agent headers when the request is built. It can derive its cache key from the request URL
 * alone, and it turns a 404 into a null result instead of a parsed response. copy duplicates the
 * request through the copy constructor.
 */
package com.dordatec.gulfstream.server.requests

import android.os.Build
import com.briletec.requests.ResponseInfo
import com.briletec.requests.http.HttpRequest
import com.dordatec.gulfstream.ApplicationEx
import com.dordatec.gulfstream.models.Settings
import java.net.HttpURLConnection
import java.util.Locale

open class AppRequest : HttpRequest {

    val isUseTransmitter: Boolean
    /**
     * Changing the flag clears the stored key, so getCacheKey derives it again from the current
     * URL on its next call.
     */
    var useOnlyUrlForCacheKey = false
        set(value) {
            field = value
            setCacheKey("")
        }
    private var cacheKey = ""

    constructor(action: String, isUseTransmitter: Boolean = false, version: String = "v11") :
        super(ServerHost.url("https://api.server.example/api/$version/$action")) {

        this.isUseTransmitter = isUseTransmitter

        // The token header is added only while a user token exists; a request built before sign-in
        // goes without it.
        Settings.userToken?.let { headers["Access-Token"] = it }
        headers["Accept-Language"] = Locale.getDefault().language
        headers["App"] = "1"
        headers["User-Agent"] = buildUserAgent()
        httpMethod = "POST"

        // timeouts
        writeTimeout = 1000

        if (ApplicationEx.exportLogMode) {
            logTag = "HttpRequest"
        }
    }

    /**
     * Copies isUseTransmitter here and leaves every other setting to HttpRequest's copy
     * constructor.
     */
    constructor(request: AppRequest) : super(request) {
        this.isUseTransmitter = request.isUseTransmitter
    }

    override fun setCacheKey(cacheKey: String) {
        this.cacheKey = cacheKey
    }

    /**
     * With the flag set, the key is "c" followed by the hash code of the URL and is computed only
     * once, until it is cleared again. Without the flag, the base class supplies the key.
     */
    override fun getCacheKey(): String? {
        return if (useOnlyUrlForCacheKey) {
            if (cacheKey.isEmpty()) {
                cacheKey = "c${action.hashCode()}"
            }
            cacheKey
        } else {
            super.getCacheKey()
        }
    }

    override fun <T> parseResponse(code: Int, data: Any?, contentType: String?): ResponseInfo<T>? {
        // A 404 yields null here, so callers cannot tell it apart from other null results.
        return if (code == HttpURLConnection.HTTP_NOT_FOUND)
            null
        else
            super.parseResponse(code, data, contentType)
    }

    override fun copy() = AppRequest(this)

    /** The HTTP method names, as the services name them: `AppRequest.Method.POST`. */
    object Method {
        const val GET = "GET"
        const val POST = "POST"
        const val PUT = "PUT"
        const val DELETE = "DELETE"
    }

    companion object {

        /**
         * Fixed app version and build number, then the OS release and device model, for example
         * "AppVersion: 5.5.1 (101); OS: Android 14; Device: X;".
         */
        fun buildUserAgent() = String.format("AppVersion: %s (%s); OS: Android %s; Device: %s;",
                "5.5.1",
                101,
                Build.VERSION.RELEASE, Build.MODEL)
    }
}
