package com.dordatec.gulfstream.server.requests

/**
 * The one setting that says where the app's server requests go. By default each request goes to the
 * fixed host its builder names. When the system property [PROPERTY] (or else the environment variable
 * [ENV]) holds a base URL such as "http://127.0.0.1:8080", every request goes to that server instead,
 * keeping its path: the start command and the tests point it at the stand-in server.
 */
object ServerHost {
    const val PROPERTY = "gulfstream.server.url"
    const val ENV = "GULFSTREAM_SERVER_URL"

    /** The base URL set, without a trailing slash, or null when the fixed hosts are used. */
    @JvmStatic
    val override: String?
        get() = (System.getProperty(PROPERTY) ?: System.getenv(ENV))
            ?.trim()?.trimEnd('/')?.takeIf { it.isNotEmpty() }

    /**
     * The url itself, or, with the setting, the url with its scheme and host replaced:
     * "https://api.server.example/api/v11/users" gives "http://127.0.0.1:8080/api/v11/users".
     */
    @JvmStatic
    fun url(url: String): String {
        val base = override ?: return url
        val hostStart = url.indexOf("://").takeIf { it >= 0 }?.plus(3) ?: return url
        val pathStart = url.indexOf('/', hostStart).takeIf { it >= 0 } ?: url.length
        return base + url.substring(pathStart)
    }
}
