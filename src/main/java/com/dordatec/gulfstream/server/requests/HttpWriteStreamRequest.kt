/*
 * Sends an HTTP request whose body is streamed from an InputStream rather than built from
 * parameters. execute builds an OkHttp call around WriteStreamRequestBody, keeps the call in call
 * and enqueues it. readBody then reads the reply, parses it and attaches the response headers.
 * Copies share the same stream object, so the stream is read by whichever copy runs first.
 */
package com.dordatec.gulfstream.server.requests

import android.util.Log
import com.briletec.requests.ProgressInputStream
import com.briletec.requests.ResponseInfo
import com.briletec.requests.http.HttpHelper
import com.briletec.requests.http.HttpRequest
import com.briletec.requests.http.enqueue
import com.briletec.utils.FileUtils
import java.io.InputStream
import java.net.HttpURLConnection
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.BufferedSink

open class HttpWriteStreamRequest : HttpRequest {

    var stream: InputStream

    constructor(action: String, stream: InputStream) : super(action) {
        this.stream = stream
    }

    constructor(request: HttpWriteStreamRequest) : super(request) {
        this.stream = request.stream
    }

    override fun copy(): HttpWriteStreamRequest {
        return HttpWriteStreamRequest(this)
    }

    /**
     * contentType must be set before this runs, or the non-null assertion throws. The cast returns
     * null when enqueue produces anything other than a ResponseInfo.
     */
    override suspend fun <T> execute(): ResponseInfo<T>? {
        logTag?.let {
            Log.d(it, "url: $action, httpMethod: $httpMethod, params: ${getDataForLog(serializedParams)}")
        }
        val call = HttpHelper.call(action,
                httpMethod,
                WriteStreamRequestBody(stream, contentType!!),
                headers,
                readTimeout, writeTimeout)
        this.call = call
        return enqueue(call) {
            readBody<T>(it)
        } as? ResponseInfo<T>
    }

    /**
     * Reads the whole body into a string through a stream that reports progress, logs it, and
     * parses it only when the status is not 304. A 304 therefore returns null.
     */
    fun <T> readBody(response: Response): Any? {
        var result: ResponseInfo<T>? = null

        // Get body stream and content type
        var body: ResponseBody? = null
        var data: String? = null
        try {
            body = response.body()
            if (body != null) {
                val `in` = body.byteStream()
                data = FileUtils.readStream(
                        ProgressInputStream.create(`in`,
                                body.contentLength(),
                                hasProgressMode(2),
                                this))
            }

            logTag?.let {
                Log.d(it, "url: $action, httpMethod: $httpMethod, code: ${response.code()}, response: ${getDataForLog(data)}")
            }

            if (response.code() != HttpURLConnection.HTTP_NOT_MODIFIED) {
                result = processResponse(response.code(), data, HttpHelper.getContentType(body?.contentType()))
            }

            if (result != null) {
                // Response headers are attached only when parsing produced a result.
                result.headers = response.headers().toMultimap()
            }
        } finally {
            // The body is closed even when reading or parsing throws.
            body?.close()
        }
        return result
    }

    /**
     * Truncates logged data when logParamsLength is positive: with a limit of 5, "abcdefgh" is
     * logged as "abcde...". A limit of zero or less logs the data in full.
     */
    private fun getDataForLog(data: String?): String {
        if (data == null) {
            return ""
        }
        return if (logParamsLength > 0 && data.length > logParamsLength) {
            data.substring(0, logParamsLength) + "..."
        } else {
            data
        }
    }

    private class WriteStreamRequestBody(private val stream: InputStream,
                                         private val contentType: String) : RequestBody() {

        /**
         * The length sent is whatever stream.available() returns when OkHttp asks for it.
         */
        override fun contentLength(): Long {
            return stream.available().toLong()
        }

        override fun contentType(): MediaType? {
            return MediaType.parse(contentType)
        }

        /**
         * Copies the rest of the stream into the request sink, which uses up the stream.
         */
        override fun writeTo(sink: BufferedSink) {
            com.ironwaterstudiolegacy.utils.FileUtils.copyStream(stream, sink.outputStream())
        }
    }
}
