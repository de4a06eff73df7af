package com.briletec.requests.http

import com.briletec.requests.ProgressInputStream
import com.briletec.requests.ResponseInfo
import java.io.File
import java.io.FileOutputStream

/**
 * Downloads the answer body of [action] into [file]; the answer holds no parsed body, its code
 * tells whether the file was written.
 */
class HttpFileRequest : HttpRequest {

    constructor(url: String) : super(url)

    constructor(other: HttpFileRequest) : super(other) {
        file = other.file
    }

    var file: File? = null

    override fun copy(): HttpFileRequest = HttpFileRequest(this)

    override suspend fun <T> execute(): ResponseInfo<T>? {
        val target = file ?: throw IllegalStateException("HttpFileRequest without a file")
        val call = HttpHelper.call(buildUrl(httpMethod.equals("GET", true)), httpMethod, null, headers, readTimeout, writeTimeout)
        this.call = call
        @Suppress("UNCHECKED_CAST")
        return enqueue(call) { response ->
            val body = response.body()
            if (response.isSuccessful && body != null) {
                target.parentFile?.mkdirs()
                ProgressInputStream.create(body.byteStream(), body.contentLength(), hasProgressMode(PROGRESS_DOWNLOAD), this).use { input ->
                    FileOutputStream(target).use { input.copyTo(it) }
                }
                ResponseInfo<T>(response.code()).apply { headers = response.headers().toMultimap() }
            } else {
                processResponse<T>(response.code(), body?.string(), HttpHelper.getContentType(body?.contentType()))
            }
        } as ResponseInfo<T>?
    }
}
