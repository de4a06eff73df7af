package com.briletec.utils

import android.graphics.Bitmap
import android.util.LruCache

/**
 * An in-memory LRU cache of [CacheData]. Entries holding bitmaps are weighed by their byte size,
 * anything else counts as one unit; an expired entry reads as absent.
 */
class LruDataCache<K : Any, T>(maxSize: Int) : LruCache<K, CacheData<T>>(maxSize) {

    override fun sizeOf(key: K, value: CacheData<T>): Int =
        (value.data as? Bitmap)?.allocationByteCount?.coerceAtLeast(1) ?: 1

    /**
     * The entry under [key], or null when missing or expired (an expired entry is dropped).
     */
    fun getData(key: K): CacheData<T>? {
        val data = get(key) ?: return null
        if (data.isExpired) {
            remove(key)
            return null
        }
        return data
    }
}

/**
 * Stores [value] under [key] with no expiry: `cache[key] = value`.
 */
operator fun <K : Any, T> LruDataCache<K, T>.set(key: K, value: T) {
    put(key, CacheData(value))
}
