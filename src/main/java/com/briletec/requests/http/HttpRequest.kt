package com.briletec.requests.http

import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import com.briletec.requests.ProgressInputStream
import com.briletec.requests.Request
import com.briletec.requests.ResponseInfo
import com.briletec.utils.FileUtils
import com.briletec.utils.Utils
import java.net.HttpURLConnection
import java.net.URLEncoder
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.Response

/**
 * A request to an HTTP(S) URL ([action]): [params] go as a JSON body (as query parameters for a
 * GET when they are a map), [urlParams] always go into the query.
 */
open class HttpRequest : Request {

    constructor(url: String) : super(url)

    constructor(other: HttpRequest) : super(other) {
        headers.putAll(other.headers)
        httpMethod = other.httpMethod
        readTimeout = other.readTimeout
        writeTimeout = other.writeTimeout
        contentType = other.contentType
    }

    val headers: MutableMap<String, String> = LinkedHashMap()

    var httpMethod: String = "GET"

    /** Timeouts in milliseconds. */
    var readTimeout: Long = 30_000L
    var writeTimeout: Long = 30_000L

    /** Content type of the body sent. */
    var contentType: String? = "application/json; charset=utf-8"

    /** The running okhttp call, for cancelling. */
    var call: okhttp3.Call? = null

    override fun copy(): HttpRequest = HttpRequest(this)

    override fun cancel() {
        super.cancel()
        call?.cancel()
    }

    override suspend fun executeRequest(): ResponseInfo<*>? = execute<Any?>()

    /**
     * Sends the request and reads the answer ([processResponse]); null for a 304.
     */
    open suspend fun <T> execute(): ResponseInfo<T>? {
        val isGet = httpMethod.equals("GET", true)
        val body = if (isGet) null else multipartBody() ?: serializedParams?.let { RequestBody.create(MediaType.parse(contentType ?: "application/json"), it) }
        val url = buildUrl(isGet)
        logTag?.let { Log.d(it, "url: $url, httpMethod: $httpMethod, params: ${forLog(if (isGet) null else serializedParams)}") }
        val call = HttpHelper.call(url, httpMethod, body, headers, readTimeout, writeTimeout)
        this.call = call
        @Suppress("UNCHECKED_CAST")
        return enqueue(call) { readResponse<T>(it) } as ResponseInfo<T>?
    }

    /**
     * For a multipart [contentType] (with its boundary), map [params] as form parts: a [Uri] as a
     * file read through the content resolver, any other value as text; null otherwise.
     */
    private fun multipartBody(): RequestBody? {
        val type = contentType?.takeIf { it.startsWith("multipart/") } ?: return null
        val builder = MultipartBody.Builder(type.substringAfter("boundary=").substringBefore(';')).setType(MediaType.parse(type)!!)
        (params as? Map<*, *>)?.forEach { (name, value) ->
            when (value) {
                null -> Unit
                is Uri -> Utils.context.contentResolver.let { resolver ->
                    val fileName = resolver.query(value, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                        ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: value.lastPathSegment
                    val bytes = resolver.openInputStream(value)!!.use { it.readBytes() }
                    builder.addFormDataPart(name.toString(), fileName, RequestBody.create(MediaType.parse(resolver.getType(value) ?: "application/octet-stream"), bytes))
                }
                else -> builder.addFormDataPart(name.toString(), value.toString())
            }
        }
        return builder.build()
    }

    /**
     * Reads [response] into a [ResponseInfo] with its headers; null for 304 (not modified).
     */
    protected fun <T> readResponse(response: Response): ResponseInfo<T>? {
        val body = response.body()
        val text = body?.let {
            FileUtils.readStream(ProgressInputStream.create(it.byteStream(), it.contentLength(), hasProgressMode(PROGRESS_DOWNLOAD), this))
        }
        logTag?.let { Log.d(it, "url: $action, code: ${response.code()}, response: ${forLog(text)}") }
        if (response.code() == HttpURLConnection.HTTP_NOT_MODIFIED) return null
        val result = processResponse<T>(response.code(), text, HttpHelper.getContentType(body?.contentType()))
        result?.headers = response.headers().toMultimap()
        return result
    }

    /**
     * [action] with [urlParams] (and, for a GET, map [params]) in its query.
     */
    protected fun buildUrl(withParams: Boolean): String {
        val query = LinkedHashMap<String, Any?>()
        if (withParams) (params as? Map<*, *>)?.forEach { (k, v) -> query[k.toString()] = v }
        urlParams?.let { query.putAll(it) }
        val pairs = query.filterValues { it != null }.map { (k, v) -> "${encode(k)}=${encode(v.toString())}" }
        if (pairs.isEmpty()) return action
        return action + (if (action.contains('?')) "&" else "?") + pairs.joinToString("&")
    }

    private fun encode(s: String) = URLEncoder.encode(s, "UTF-8")

    private fun forLog(data: String?): String {
        data ?: return ""
        return if (logParamsLength > 0 && data.length > logParamsLength) data.substring(0, logParamsLength) + "..." else data
    }
}
