/*
 * Wraps a server reply as a numeric code, an optional message and a payload that Gson reads from
 * the "data" key. A code of 0 means success. The public data property returns the payload only on
 * success, while dataString and transform use the stored payload whatever the code. The companion
 * constants name the codes that callers compare against code.
 */
package com.dordatec.gulfstream.server.data

import com.briletec.requests.Response
import kotlin.jvm.Transient

open class ApiResult<T>(var code: Int = 0,
                        var msg: String? = "",
                        data: T? = null) : Response {

    /**
     * Gson fills this field from the "data" key; the constructor argument only gives the default
     * when a result is built in code.
     */
    @com.google.gson.annotations.SerializedName("data")
    private val rawData: T? = data

    override val errorString: String? = null

    /**
     * Marked transient, so Gson's default settings neither write nor read it; it carries caller
     * state next to a result.
     */
    @Transient
    var extra: Any? = null

    companion object {
        const val SUCCESS = 0

        const val OPERATION_ID_NOT_FOUND = 3002

        const val CONNECTION_ERROR = 100
        const val CANCEL_ERROR = 101
        const val ERROR = 102

        const val TRYING_OVERFLOW = 2006
        const val NEED_MORE_DATA = 2007
        const val ALREADY_CHANGED = 1002

        const val ALREADY_BOUND = 4000
        const val ACCESS_DETAILS_REQUIRED = 1000
        const val CONTRACT_IS_TERMINATED = 2000
        const val PANEL_IS_UNAVAILABLE = 3104
        const val HAS_NO_DETECTION = 5105
        const val HAS_NO_DETECTION_PARTIALLY = 5106

        const val TOKEN_EXPIRED = 403
        const val HAS_NO_ORDER_NUMBER = 400
        const val NO_PERMISSION = 405
        const val NOT_FOUND = 404
        const val INTERNAL_SERVER_ERROR = 500
        const val UNEXPECTED_ERROR = 9999

        const val RECEIVE_STATUS_ERROR = 3500
        const val TOO_LARGE_OPERATION_ERROR = 3509

    }

    val msgNonNull: String
        get() = msg ?: ""

    val msgOrError: String?
        get() = msg ?: errorString

    val dataString: String
        get() = rawData?.toString() ?: ""

    // Data is exposed only for successful results
    val data: T? get() = if (isSuccess()) rawData else null

    override fun isSuccess() = code == 0

    /** [isSuccess] in the property form most callers use. */
    val isSuccess: Boolean @JvmName("isSuccessful") get() = isSuccess()

    /**
     * Keeps code and msg and passes the raw payload to block even on failure, so block must cope
     * with null; for example, ApiResult(500, "x", null).transform { it?.size } gives
     * ApiResult(500, "x", null).
     */
    fun <K> transform(block: (T?) -> K) =
            ApiResult(code, msg, block(rawData))
}
