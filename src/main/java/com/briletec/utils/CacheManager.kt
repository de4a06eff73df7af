package com.briletec.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.Properties

/**
 * A disk cache under the app's cache directory plus an in-memory bitmap cache.
 *
 * Each key maps to one file named after the key's hash plus the extension it was stored with; an
 * index file keeps, per key, that file name and the moment the entry expires. An expired entry
 * reads as absent and is deleted on first access.
 */
object CacheManager {

    private const val DIR_NAME = "briletec_cache"
    private const val INDEX_NAME = "index.properties"

    /**
     * Decoded bitmaps kept in memory, weighed by byte size (an eighth of the heap).
     */
    @JvmStatic
    val bitmapCache: LruDataCache<String, Bitmap> =
        LruDataCache((Runtime.getRuntime().maxMemory() / 8).coerceAtMost(Int.MAX_VALUE.toLong()).toInt())

    private val lock = Any()
    private var indexCache: Properties? = null

    private val dir: File
        get() = File(Utils.context.cacheDir, DIR_NAME).apply { mkdirs() }

    private val index: Properties
        get() = indexCache ?: Properties().also { props ->
            val file = File(dir, INDEX_NAME)
            if (file.exists()) try {
                file.inputStream().use { props.load(it) }
            } catch (e: Exception) {
                props.clear()
            }
            indexCache = props
        }

    private fun saveIndex() {
        try {
            FileOutputStream(File(dir, INDEX_NAME)).use { index.store(it, null) }
        } catch (e: Exception) {
            android.util.Log.w("CacheManager", "index not saved", e)
        }
    }

    private fun hash(key: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(key.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }

    /**
     * Index record: "expiresAt|fileName".
     */
    private fun record(key: String): Pair<Long, String>? {
        val value = index.getProperty(key) ?: return null
        val at = value.indexOf('|')
        if (at < 0) return null
        return (value.substring(0, at).toLongOrNull() ?: return null) to value.substring(at + 1)
    }

    private fun validFile(key: String?): File? = synchronized(lock) {
        key ?: return null
        val (expiresAt, name) = record(key) ?: return null
        val file = File(dir, name)
        if (System.currentTimeMillis() > expiresAt || !file.exists()) {
            file.delete()
            index.remove(key)
            saveIndex()
            return null
        }
        file
    }

    @JvmStatic
    fun containsKey(key: String?): Boolean = validFile(key) != null

    /**
     * The stored file of [key], or null when there is none or it has expired.
     */
    @JvmStatic
    fun getFile(key: String?): File? = validFile(key)

    /**
     * The extension [key] was stored with (".json", ".png" …), or null.
     */
    @JvmStatic
    fun getExtension(key: String?): String? = synchronized(lock) {
        key ?: return null
        record(key)?.second?.let { name -> name.substring(hash(key).length).takeIf { it.isNotEmpty() } }
    }

    /**
     * Creates (or empties) the file of [key], valid for [expired] milliseconds from now, for the
     * caller to write into. Null when the file cannot be created.
     */
    @JvmStatic
    fun createEmptyFile(key: String?, expired: Long, extension: String?): File? = synchronized(lock) {
        key ?: return null
        record(key)?.second?.let { File(dir, it).delete() }
        val name = hash(key) + (extension ?: "")
        val file = File(dir, name)
        return try {
            file.delete()
            file.createNewFile()
            val expiresAt = if (Long.MAX_VALUE - System.currentTimeMillis() < expired) Long.MAX_VALUE
            else System.currentTimeMillis() + expired
            index.setProperty(key, "$expiresAt|$name")
            saveIndex()
            file
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun removeData(key: String?) = synchronized(lock) {
        key ?: return
        bitmapCache.remove(key)
        record(key)?.second?.let { File(dir, it).delete() }
        if (index.remove(key) != null) saveIndex()
    }

    /**
     * Drops every entry, on disk and in memory.
     */
    @JvmStatic
    fun clear() = synchronized(lock) {
        bitmapCache.evictAll()
        dir.listFiles()?.forEach { it.delete() }
        index.clear()
        saveIndex()
    }

    @JvmStatic
    fun getString(key: String?): String? = FileUtils.readFile(getFile(key))

    /**
     * Stores [data] under [key] for [expired] milliseconds, in a file with the extension
     * [scheme] (e.g. ".json").
     */
    @JvmStatic
    fun setString(key: String?, data: String?, expired: Long, scheme: String?): Boolean {
        val file = createEmptyFile(key, expired, scheme) ?: return false
        if (FileUtils.writeFile(file, data)) return true
        removeData(key)
        return false
    }

    /**
     * The bitmap of [key]: from memory when present, else decoded from disk (and kept in
     * memory).
     */
    @JvmStatic
    fun getBitmap(key: String?): Bitmap? {
        key ?: return null
        bitmapCache.getData(key)?.data?.let { return it }
        val file = getFile(key) ?: return null
        val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return null
        bitmapCache[key] = bitmap
        return bitmap
    }

    /**
     * Stores [bitmap] under [key] for [expired] milliseconds, compressed as [format] with
     * [quality], and keeps it in memory.
     */
    @JvmStatic
    fun setBitmap(key: String?, bitmap: Bitmap?, expired: Long, format: Bitmap.CompressFormat, quality: Int): Boolean {
        if (key == null || bitmap == null) return false
        val extension = when (format) {
            Bitmap.CompressFormat.PNG -> ".png"
            Bitmap.CompressFormat.JPEG -> ".jpg"
            else -> ".webp"
        }
        val file = createEmptyFile(key, expired, extension) ?: return false
        val saved = try {
            FileOutputStream(file).use { bitmap.compress(format, quality, it) }
        } catch (e: Exception) {
            false
        }
        if (!saved) removeData(key)
        bitmapCache.put(key, CacheData(bitmap, System.currentTimeMillis() + expired.coerceAtMost(Long.MAX_VALUE / 2)))
        return saved
    }
}
