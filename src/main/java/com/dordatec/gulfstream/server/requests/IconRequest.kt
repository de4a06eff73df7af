/*
 * Loads the bitmap for one Icon. Cached data is tried first when the stored timestamp is at least
 * the icon's ts; otherwise the image is fetched through AppRequest as base64 data, decoded, and
 * saved with its timestamp in CacheManager. Both cache entries are keyed by cacheKey, which
 * depends on the resolved width. If the response fails or is empty, whatever is cached is returned
 * instead.
 */
package com.dordatec.gulfstream.server.requests

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import com.briletec.requests.Request
import com.briletec.requests.ResponseInfo
import com.briletec.requests.http.HttpImageRequest
import com.briletec.utils.CacheManager
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.ImageData
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.utils.getDp
import java.util.Locale

class IconRequest(val icon: Icon) : HttpImageRequest("images/${icon.id}") {

    companion object {
        const val HTTP_CODE_SUCCESS = 200
        private const val TS_PREFIX = "ts"
        private val SIZES = intArrayOf(0, getDp(30), getDp(60), getDp(120))

        /**
         * Rounds width up to the first SIZES entry that is at least as large, so a width of 0
         * gives 0. Widths above the largest entry get the largest entry, and null gives 0.
         */
        private fun nearestSize(width: Int?): Int {
            width ?: return 0
            for (size in SIZES) {
                if (size >= width) {
                    return size
                }
            }
            return SIZES.last()
        }
    }

    init {
        httpMethod = "GET"
        Settings.userToken?.let { headers["Access-Token"] = it }
        headers["Accept-Language"] = Locale.getDefault().language
        headers["App"] = "1"
        headers["User-Agent"] = AppRequest.buildUserAgent()
        readTimeout = 40_000L
    }

    /**
     * Each width bucket gets its own cache entry, and width 0 falls back to the bare id key.
     */
    override fun getCacheKey(): String? {
        return if (actualWidth == 0)
            "image-${icon.id}"
        else "image-${icon.id}-width-$actualWidth"
    }

    /**
     * The key is always derived from icon and width, so assigned values are ignored.
     */
    override fun setCacheKey(value: String) {
        Log.w("IconRequest", "do not use cacheKey setter")
    }

    var dynamicCache: Boolean = true

    var exactImageWidth: Int? = null

    /**
     * A positive exact width wins; otherwise the bucket is picked from the inherited width.
     */
    val actualWidth: Int get() = exactImageWidth?.takeIf { it > 0 } ?: nearestSize(width)

    // Status 87435 marks a bitmap served from the cache, 1 means nothing is cached
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> fromCache(): ResponseInfo<T> =
        (if (dynamicCache) CacheManager.getBitmap(cacheKey) else null)
            .let {
                ResponseInfo(
                    if (it != null) {
                        87435
                    } else {
                        1
                    }, it as T?
                )
            }

    override suspend fun <T : Any> execute(): ResponseInfo<T> {
        // A missing timestamp reads as -1, which forces a fetch for any icon.ts above -1.
        if (lastModify >= icon.ts && dynamicCache) {
            fromCache<T>().takeIf { it.obj != null }?.let { return it }
        }
        val request: Request = AppRequest(action)
            .apply {
                httpMethod = "GET"
                // The width parameter is sent only when it is positive.
                actualWidth
                    .takeIf { it > 0 }
                    ?.let { urlParams = mapOf("width" to it) }
            }

        val info = request.call<ApiResult<ImageData>>()

        // On failure a stale cached bitmap may still come back, or status 1 with a null object.
        if (!info.isSuccess) {
            return fromCache()
        }

        val binaries = info.result()?.binaries
        if (binaries.isNullOrEmpty()) {
            return fromCache()
        }

        @Suppress("UNCHECKED_CAST")
        val bitmap: T = (info.result()?.toBitmap() ?: return fromCache()) as T

        if (dynamicCache) {
            // Kept for ten years
            CacheManager.setBitmap(
                cacheKey, bitmap as Bitmap,
                315_360_000_000L, Bitmap.CompressFormat.PNG, 100
            )
            // The timestamp is stored only together with the cached bitmap, under the same key.
            changeLastModify(icon.ts)
        }
        return ResponseInfo(HTTP_CODE_SUCCESS, bitmap)
    }

    private fun ImageData.toBitmap(): Bitmap? {
        val bytes = Base64.decode(binaries, Base64.DEFAULT)
        // Drops the base64 text once it is decoded; decodeByteArray returns null for data that is
        // not an image.
        binaries = null
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    private fun changeLastModify(lastModify: Long) {
        // -1 removes the entry, which matches the value lastModify reports when nothing is stored.
        if (lastModify == -1L) CacheManager.removeData(TS_PREFIX + cacheKey)
        else CacheManager.setString(TS_PREFIX + cacheKey, lastModify.toString(), 315_360_000_000L, ".data")
    }

    /**
     * Newlines are stripped, and empty or non-digit text counts as missing.
     */
    val lastModify: Long
        get() = CacheManager.getString(TS_PREFIX + cacheKey)
            ?.replace("\n", "")
            ?.takeIf { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }
            ?.toLong() ?: -1L
}
