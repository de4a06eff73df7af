package com.dordatec.gulfstream.utils

import com.lechange.opensdk.api.LCOpenSDK_Api
import com.lechange.opensdk.api.bean.BaseRequest

/**
 * Calls to the camera vendor's cloud made through its SDK.
 */
object DohuaUtils {

    /**
     * The outcome of an SDK call: [errorCode] 0 means success, otherwise it is the vendor's code
     * (or -1 when the call failed before an answer came).
     */
    data class Result(val errorCode: Int, val message: String?)

    /**
     * Sends [request] through the SDK and waits up to [timeout] ms for the answer. Blocking: call
     * it off the main thread.
     */
    @JvmStatic
    fun request(request: BaseRequest, timeout: Int): Result = try {
        val response = LCOpenSDK_Api.request(request, timeout)
        when {
            response == null -> Result(-1, null)
            response.code != 200 -> Result(response.code, response.desc)
            else -> Result(response.apiRetCode?.toIntOrNull() ?: -1, response.apiRetMsg)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Result(-1, e.message)
    }
}
