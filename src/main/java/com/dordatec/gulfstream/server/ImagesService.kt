/*
 * Fetches icon images from the server and keeps them in CacheManager, each under a key built from
 * the icon id and a width rounded up to one of a few fixed sizes. A separate entry prefixed with
 * "ts" holds the icon timestamp last stored for a key. load and download reuse cached data only
 * while that stored value is at least the icon's ts; otherwise they call buildRequest.
 * changeCachedImage and the remove methods drop or rewrite these entries, and uploadImage sends a
 * local image as Base64. Each async job cancels its pending request when it finishes.
 */
package com.dordatec.gulfstream.server

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.util.Base64OutputStream
import com.briletec.requests.Request
import com.briletec.requests.ResponseInfo
import com.briletec.ui.utils.dpToPx
import com.briletec.utils.CacheManager
import com.briletec.utils.FileUtils
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.ImageData
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.server.requests.AppRequest
import com.dordatec.gulfstream.utils.GulfStreamUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

object ImagesService {

    private const val TS_PREFIX = "ts"
    /**
     * Pixel sizes that requested widths are rounded up to. Size 0 is the full-size image that
     * download stores.
     */
    private val SIZES = intArrayOf(0, dpToPx(30f), dpToPx(60f), dpToPx(120f))

    /**
     * Returns the first size not smaller than width. A null, 0 or negative width gives 0, and a
     * width beyond every size gives the last one. Widths that land in the same bucket share one
     * cache key.
     */
    private fun nearestSize(width : Int?) : Int {
        if (width == null) return 0
        SIZES.forEach { if (it >= width) return it }
        return SIZES.last()
    }

    fun buildImageCacheKey(id: Int, width : Int) = "image-$id-width-${nearestSize(width)}"

    internal fun getLastModify(key: String): Long {
        // Newlines are stripped before the digit check. Any other non-numeric text, including a
        // stored negative such as "-5", reads as -1, which means no timestamp.
        val lastModifyData = CacheManager.getString(TS_PREFIX + key)?.replace("\n", "")
        return if (lastModifyData != null && lastModifyData.isNotEmpty() && TextUtils.isDigitsOnly(lastModifyData)) lastModifyData.toLong() else -1
    }

    internal fun setLastModify(key: String, time: Long) {
        // A value of -1 deletes the entry instead of storing it, which matches what getLastModify
        // returns when nothing is stored.
        if (time == -1L) {
            CacheManager.removeData(TS_PREFIX + key)
        } else {
            // Kept for ten years, the same lifetime that load gives cached bitmaps.
            CacheManager.setString(TS_PREFIX + key, time.toString(), 10 * 365 * 24 * 60 * 60 * 1000L, ".data")
        }
    }

    fun load(icon: Icon, width: Int, cacheMode: Boolean = true): Deferred<ResponseInfo<Bitmap?>> {
        var request: Request? = null
        return GlobalScope.async(Dispatchers.IO) {
            var bitmap: Bitmap? = null
            var key: String? = null
            // With cacheMode off, key stays null, so the cache is neither read nor written.
            if (cacheMode) {
                key = buildImageCacheKey(icon.id, width)
                bitmap = CacheManager.getBitmap(key)

                if (bitmap != null) {
                    val lastModify = getLastModify(key)
                    // A bitmap with no stored timestamp reads as -1, so it is fetched again
                    // whenever icon.ts is 0 or more.
                    if (lastModify >= icon.ts) {
                        return@async ResponseInfo<Bitmap?>(87435, bitmap)
                    }
                }
            }

            // The server gets the exact width, while the cache key uses the rounded size.
            request = buildRequest(icon, width)
            val info = request?.call<ApiResult<ImageData>>()
            // Every failure path from here on returns the stale cached bitmap with code 87435 if
            // one was found, or null with code 1 if not.
            if (info == null) return@async ResponseInfo<Bitmap?>(if (bitmap != null) 87435 else 1, bitmap)
            if (!info.isSuccess) return@async ResponseInfo<Bitmap?>(if (bitmap != null) 87435 else 1, bitmap)

            val result = info.result() as ImageData?
            if (result == null || result.binaries.isNullOrEmpty()) return@async ResponseInfo<Bitmap?>(if (bitmap != null) 87435 else 1, bitmap)

            bitmap = result.let {GulfStreamUtils.base64toBitmap(it) } ?: return@async ResponseInfo<Bitmap?>(if (bitmap != null) 87435 else 1, bitmap)

            if (cacheMode && key != null) {
                CacheManager.setBitmap(key, bitmap, 10 * 365 * 24 * 60 * 60 * 1000L, Bitmap.CompressFormat.PNG, 100)
                setLastModify(key, icon.ts)
            }
            return@async ResponseInfo<Bitmap?>(0, bitmap)
        }.also { it.invokeOnCompletion { request?.cancel() } }
    }



    fun download(icon: Icon): Deferred<Boolean> {
        var request: Request? = null
        return GlobalScope.async(Dispatchers.IO) {
            try {
                // Downloads use the width-0 key, which is the same key load uses for a width of 0.
                val key = buildImageCacheKey(icon.id, 0)
                val cached = CacheManager.containsKey(key)
                val lastModify = getLastModify(key)
                if (cached && lastModify >= icon.ts) return@async true

                // A null width is passed through as the width URL parameter.
                request = buildRequest(icon, null)
                val info = request?.call<ApiResult<ImageData>>()
                if (info == null || !info.isSuccess) return@async false

                val result = info.result() as ImageData?
                if (result != null && !result.binaries.isNullOrEmpty()) {
                    // This file entry expires after two days, unlike the ten-year bitmap entries.
                    val file = CacheManager.createEmptyFile(key, 2 * 24 * 60 * 60 * 1000L, ".png") ?: return@async false
                    if (!file.exists()) {
                        file.createNewFile()
                    }

                    val bin = Base64.decode(result.binaries, Base64.DEFAULT)
                    // Clearing the Base64 string lets it be collected before the decoded bytes are
                    // written.
                    result.binaries =  null
                    if (!FileUtils.writeFile(file, bin)) {
                        // A failed write removes the entry so no partial file is kept. The
                        // timestamp is set only after a successful write.
                        CacheManager.removeData(key)
                        return@async false
                    }
                    setLastModify(key, icon.ts)
                    return@async true
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@async false
        }.also { it.invokeOnCompletion { request?.cancel() } }
    }

    internal fun buildRequest(icon: Icon, width: Int?) = AppRequest("images/${icon.id}").also {
        it.httpMethod = "GET"
        it.urlParams = mapOf ("width" to width)
    }

    /*
    Зависимость от cacheKey
     */
    fun removeLruCache(id: Int) {
        // Clears only in-memory bitmaps, under keys built by the serverlegacy ImagesService for
        // each size. Stored files and timestamps are left in place.
        SIZES.forEach {
            val key = com.dordatec.gulfstream.serverlegacy.ImagesService.buildImageCacheKey(id, it)
            CacheManager.bitmapCache.remove(key)
        }
    }

    fun removeAllCache(id: Int) {
        // Timestamp entries remain, but load consults them only when a bitmap is found, so a
        // removed image is fetched again.
        SIZES.forEach {
            val key = buildImageCacheKey(id, it)
            CacheManager.bitmapCache.remove(key)
            CacheManager.removeData(key)
        }
    }

    fun changeCachedImage(context: Context, from: Icon?, to: Uri?) {
        if (from == null) return
        SIZES.forEach { size ->
            val key = buildImageCacheKey(from.id, size)
            // Resized entries are dropped in every case; only the width-0 file can be rewritten
            // from the new image.
            if (size != 0) CacheManager.removeData(key)
            // A null target also clears the width-0 entry and every size's timestamp.
            if (to == null) {
                CacheManager.removeData(key)
                setLastModify(key, -1)
                return@forEach
            }
            if (size != 0) return@forEach
            try {
                val file: File? = CacheManager.getFile(key)
                // The new content is copied only over an existing cached file. If none exists,
                // nothing is written for this icon.
                if (file != null && file.exists()) {
                    val inputStream = context.contentResolver.openInputStream(to) ?: return@forEach
                    FileUtils.copyStream(inputStream, FileOutputStream(file))
                    // Storing from.ts makes later load or download calls treat the copied file as
                    // current.
                    setLastModify(key, from.ts)
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    fun uploadImage(context: Context, icon: Icon?, imageUri: Uri?): Deferred<ApiResult<Any>?> {
        var request: Request? = null
        return GlobalScope.async(Dispatchers.IO) {
            return@async try {
                // A null uri or an unopenable stream yields null rather than an error result.
                val iStream = context.contentResolver.openInputStream(imageUri ?: return@async null) ?: return@async null
                val oStream = ByteArrayOutputStream()
                // The whole image is Base64-encoded in memory. Base64.DEFAULT inserts line breaks
                // into the output.
                FileUtils.copyStream(iStream, Base64OutputStream(oStream, Base64.DEFAULT), true)

                // With an icon, the image replaces that id via PUT; without one, a new image is
                // posted. The type sent is always image/jpeg.
                val newRequest = AppRequest("images" + (if (icon != null) "/${icon.id}" else ""))
                newRequest.httpMethod = if (icon != null) "PUT" else "POST"
                newRequest.params = ImageData(oStream.toString(), "image/jpeg")
                request = newRequest
                return@async request?.call<ApiResult<Any>>()?.data
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception, including one thrown by the request call, becomes an ApiResult
                // with code 102.
                return@async ApiResult<Any>(102)
            }
        }.also { it.invokeOnCompletion { request?.cancel() } }
    }
}
