package com.briletec.utils

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Plain file and stream helpers (UTF-8 text).
 */
object FileUtils {

    /**
     * The whole file as text, or null when it is missing or unreadable.
     */
    @JvmStatic
    fun readFile(file: File?): String? {
        if (file == null || !file.exists()) return null
        return try {
            file.readText(Charsets.UTF_8)
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Replaces the file content with [text] (a null text writes an empty file); false when the
     * write fails.
     */
    @JvmStatic
    fun writeFile(file: File?, text: String?): Boolean {
        file ?: return false
        return try {
            file.parentFile?.mkdirs()
            file.writeText(text ?: "", Charsets.UTF_8)
            true
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Replaces the file content with [data]; false when the write fails.
     */
    @JvmStatic
    fun writeFile(file: File?, data: ByteArray?): Boolean {
        file ?: return false
        return try {
            file.parentFile?.mkdirs()
            file.writeBytes(data ?: ByteArray(0))
            true
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Copies [input] to [output]; the input is always closed, the output only when [closeOutput].
     * False when either is missing or the copy fails.
     */
    @JvmStatic
    @JvmOverloads
    fun copyStream(input: InputStream?, output: OutputStream?, closeOutput: Boolean = true): Boolean {
        if (input == null || output == null) return false
        return try {
            input.copyTo(output)
            output.flush()
            true
        } catch (e: IOException) {
            false
        } finally {
            try {
                input.close()
            } catch (ignored: IOException) {
            }
            if (closeOutput) try {
                output.close()
            } catch (ignored: IOException) {
            }
        }
    }

    /**
     * Reads the stream to its end as text and closes it; null when reading fails.
     */
    @JvmStatic
    fun readStream(input: InputStream?): String? {
        input ?: return null
        return try {
            input.bufferedReader(Charsets.UTF_8).use { it.readText() }
        } catch (e: IOException) {
            null
        }
    }
}
