package com.briletec.requests.http

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.briletec.requests.Request
import com.briletec.requests.ResponseInfo
import com.briletec.requests.data.Cache
import com.briletec.utils.CacheManager

/**
 * Loads an image from [action] (an http(s) URL or a local file path) as a Bitmap, scaled down to
 * [width] × [height] when set, and keeps it in [CacheManager] under [cacheKey] unless
 * [cachingMode] is NONE. A cached image is answered with [ResponseInfo.FROM_CACHE].
 */
open class HttpImageRequest : Request {

    constructor(action: String) : super(action) {
        cachingMode = Cache.STATIC
    }

    constructor(other: HttpImageRequest) : super(other) {
        headers.putAll(other.headers)
        httpMethod = other.httpMethod
        readTimeout = other.readTimeout
        writeTimeout = other.writeTimeout
        width = other.width
        height = other.height
        exactSize = other.exactSize
    }

    val headers: MutableMap<String, String> = LinkedHashMap()

    var httpMethod: String = "GET"

    var readTimeout: Long = 30_000L
    var writeTimeout: Long = 30_000L

    /** Wanted size in pixels; null or 0 leaves that side free. */
    var width: Int? = null
    var height: Int? = null

    /** True: scale exactly to the size; false: only scale down to fit inside it. */
    var exactSize: Boolean = false

    var call: okhttp3.Call? = null

    /**
     * Sets the wanted size; see [exactSize].
     */
    fun setSize(width: Int?, height: Int?, exact: Boolean) {
        this.width = width?.takeIf { it > 0 }
        this.height = height?.takeIf { it > 0 }
        this.exactSize = exact
    }

    override fun buildCacheKey(): String = super.buildCacheKey() + "-${width ?: 0}x${height ?: 0}"

    override fun copy(): HttpImageRequest = HttpImageRequest(this)

    override fun cancel() {
        super.cancel()
        call?.cancel()
    }

    override suspend fun executeRequest(): ResponseInfo<*>? = execute<Any>()

    /**
     * The image as a Bitmap in [ResponseInfo.data]: from the cache when it has it, else loaded.
     */
    @Suppress("UNCHECKED_CAST")
    open suspend fun <T : Any> execute(): ResponseInfo<T> {
        if (cachingMode != Cache.NONE && cachingMode != Cache.REFRESH) {
            CacheManager.getBitmap(cacheKey)?.let { return ResponseInfo(ResponseInfo.FROM_CACHE, it as T) }
        }
        val source = action
        val bytes: ByteArray
        val code: Int
        if (source.startsWith("http://") || source.startsWith("https://")) {
            val call = HttpHelper.call(source, httpMethod, null, headers, readTimeout, writeTimeout)
            this.call = call
            val (c, b) = enqueue(call) { response -> response.code() to response.body()?.bytes() } as Pair<Int, ByteArray?>
            code = c
            bytes = b ?: return ResponseInfo(code)
            if (code !in 200..299) return ResponseInfo(code)
        } else {
            val file = java.io.File(source.removePrefix("file://"))
            if (!file.exists()) return ResponseInfo(ResponseInfo.ERROR)
            bytes = file.readBytes()
            code = 200
        }
        val bitmap = decode(bytes) ?: return ResponseInfo(ResponseInfo.ERROR)
        if (cachingMode != Cache.NONE) {
            CacheManager.setBitmap(cacheKey, bitmap, cacheExpired, Bitmap.CompressFormat.PNG, 100)
        }
        return ResponseInfo(code, bitmap as T)
    }

    private fun decode(bytes: ByteArray): Bitmap? {
        val w = width ?: 0
        val h = height ?: 0
        if (w <= 0 && h <= 0) return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        var sample = 1
        while ((w > 0 && bounds.outWidth / (sample * 2) >= w) || (h > 0 && bounds.outHeight / (sample * 2) >= h)) sample *= 2
        val decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return null
        val scaleW = if (w > 0) w.toFloat() / decoded.width else Float.MAX_VALUE
        val scaleH = if (h > 0) h.toFloat() / decoded.height else Float.MAX_VALUE
        val scale = minOf(scaleW, scaleH)
        if (!exactSize && scale >= 1f) return decoded
        val tw = if (exactSize && w > 0) w else (decoded.width * scale).toInt().coerceAtLeast(1)
        val th = if (exactSize && h > 0) h else (decoded.height * scale).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(decoded, tw, th, true)
    }
}
