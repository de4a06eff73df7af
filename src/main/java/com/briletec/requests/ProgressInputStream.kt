package com.briletec.requests

import java.io.FilterInputStream
import java.io.InputStream

/**
 * An input stream that reports how much of it has been read to its request
 * ([Request.notifyProgress]).
 */
class ProgressInputStream private constructor(
    input: InputStream,
    private val contentLength: Long,
    private val request: Request
) : FilterInputStream(input) {

    companion object {
        /**
         * [input] itself when [enabled] is false, else a wrapper reporting progress against
         * [contentLength] (-1 when unknown).
         */
        @JvmStatic
        fun create(input: InputStream, contentLength: Long, enabled: Boolean, request: Request): InputStream =
            if (enabled) ProgressInputStream(input, contentLength, request) else input
    }

    private var done = 0L

    override fun read(): Int {
        val b = super.read()
        if (b >= 0) advance(1)
        return b
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        val n = super.read(b, off, len)
        if (n > 0) advance(n.toLong())
        return n
    }

    override fun skip(n: Long): Long {
        val skipped = super.skip(n)
        if (skipped > 0) advance(skipped)
        return skipped
    }

    private fun advance(n: Long) {
        done += n
        request.notifyProgress(done, contentLength)
    }
}
