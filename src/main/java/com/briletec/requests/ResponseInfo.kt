package com.briletec.requests

import com.briletec.ui.R
import com.briletec.utils.Utils

/**
 * The outcome of a request: a [code] (the HTTP status, or one of the local codes below) and the
 * parsed body [obj], also readable as [data].
 */
open class ResponseInfo<T> @JvmOverloads constructor(
    var code: Int,
    var obj: T? = null
) {

    companion object {
        /** No connection, or the exchange broke off. */
        const val CONNECTION_ERROR = 100

        /** The request was cancelled. */
        const val CANCEL_ERROR = 101

        /** Any other local failure: no answer, or an answer that could not be read. */
        const val ERROR = 102

        /** The body came from the cache instead of the server. */
        const val FROM_CACHE = 87435
    }

    var data: T?
        get() = obj
        set(value) {
            obj = value
        }

    /**
     * [code] under its other name.
     */
    val status: Int
        get() = code

    /**
     * Response headers, lower-cased names to values; empty for local results.
     */
    var headers: Map<String, List<String>> = emptyMap()

    /**
     * The exception behind a local failure, if any.
     */
    var error: Throwable? = null

    /**
     * True for a 2xx (or cache) answer whose body does not itself report a failure.
     */
    val isSuccess: Boolean
        get() = (code in 200..299 || code == FROM_CACHE) && (obj as? Response)?.isSuccess() != false

    val isCanceled: Boolean
        get() = code == CANCEL_ERROR

    /**
     * Text for showing a failure: the body's own error text, else one matching the code.
     */
    val errorString: String?
        get() {
            (obj as? Response)?.errorString?.takeIf { it.isNotEmpty() }?.let { return it }
            if (isSuccess) return null
            val id = when (code) {
                CONNECTION_ERROR -> R.string.briletec_error_connection
                CANCEL_ERROR -> R.string.briletec_error_canceled
                in 500..599 -> R.string.briletec_error_server
                else -> R.string.briletec_error_common
            }
            return try {
                Utils.context.getString(id)
            } catch (e: Exception) {
                error?.message
            }
        }

    override fun toString(): String = "ResponseInfo(code=$code, obj=$obj)"
}
