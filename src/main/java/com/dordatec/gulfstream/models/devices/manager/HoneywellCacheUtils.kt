/*
 * Saves any object as a JSON file through CacheManager and reads it back, keyed by a string plus
 * an agreement id and a panel id. Every method first derives its file key with buildKey.
 * writeCache creates the file with a ten-year lifetime. readCache parses the file into the
 * requested type, hasCache checks that the file exists, and removeCache drops the entry.
 */
package com.dordatec.gulfstream.models.devices.manager

import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer
import com.briletec.utils.CacheManager
import com.briletec.utils.FileUtils
import java.io.IOException
import java.io.StringReader

object HoneywellCacheUtils {

    fun hasCache(agreementId: Int, panelId: Int, key: String): Boolean {
        val file = CacheManager.getFile(buildKey(key, agreementId, panelId))
        return file != null && file.exists()
    }

    /**
     * The function is inline with a reified T, so callers choose the result type, for example
     * `readCache<Zone>(...)`, and no class argument is needed.
     */
    inline fun <reified T : Any> readCache(agreementId: Int, panelId: Int, key: String) : T? {
        val file = CacheManager.getFile(buildKey(key, agreementId, panelId))
        return if (file != null && file.exists()) {
            // The function returns null when the file can't be read or when no JSON serializer is
            // registered.
            Serializer[JsonSerializer::class]?.read<T>(StringReader(FileUtils.readFile(file) ?: return null))
        } else {
            null
        }
    }

    fun removeCache(agreementId: Int, panelId: Int, key: String) {
        CacheManager.removeData(buildKey(key, agreementId, panelId))
    }

    fun writeCache(data: Any, agreementId: Int, panelId: Int, key: String) {
        try {
            // Lifetime of ten years in milliseconds
            val file = CacheManager.createEmptyFile(buildKey(key, agreementId, panelId) , 315360000000L, ".cache")
            if (file != null) {
                // The file is created here in case createEmptyFile returned a path that doesn't
                // exist on disk yet.
                if (!file.exists()) {
                    file.createNewFile()
                }
                Serializer[JsonSerializer::class]?.write(data)?.let { write ->
                    FileUtils.writeFile(file, write)
                }
            }
        } catch (e: IOException) {
            // Any IOException is printed and then ignored, so a failed write leaves callers
            // without the cached data and without an error.
            e.printStackTrace()
        }
    }

    /**
     * The parts are joined with no separator between key and agreement id, so key "zones",
     * agreement 12 and panel 3 give "zones12-3".
     */
    fun buildKey(key: String, agreementId: Int, panelId: Int) = "$key$agreementId-$panelId"
}
