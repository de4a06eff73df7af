/*
 * Runs a two-phase remote operation: one request starts it, then it is polled until a subclass
 * says it is done. start stores the expected result type, calls initiate, and then loops on
 * howAreYou, waiting OPERATION_PERIOD between unfinished polls. When polling ends, it posts
 * onComplete to the UI and returns the final response. Subclasses supply all four steps.
 */
package com.dordatec.gulfstream.models.devices.manager.core

import com.google.gson.reflect.TypeToken
import com.briletec.requests.Request
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.server.data.ApiResult

import java.lang.reflect.Type

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay

abstract class CycledProcessor<OPERATION, RESULT> {

    var resultType: Type? = null
        private set

    /**
     * The reified B keeps its full generic type, for example ApiResult<TemperatureOperation>.
     */
    suspend inline fun <reified B> start(request: Request): ApiResult<RESULT>? = start(
        request = request,
        resultType = object : TypeToken<B>() {}.type
    )

    suspend fun start(
        request: Request,
        resultType: Type
    ): ApiResult<RESULT>? {

        this.resultType = resultType

        val initiated = initiate(request) ?: return null
        if (initiated.isSuccess().not()) return ApiResult(initiated.code, initiated.msg)
        // A successful start that carries no operation returns code 100.
        val operation = initiated.data ?: return ApiResult(100)

        var response: ApiResult<RESULT>? = null

        // Poll the operation status until it reports completion
        while (true) {
            // There is no timeout. The loop ends only when isCompleted accepts a response, and
            // null responses keep it polling.
            if (response != null && isCompleted(response)) break
            response = howAreYou(operation)
            // The delay is skipped once a poll completes, so a finished result returns without an
            // extra wait.
            if (response == null || !isCompleted(response)) delay(OPERATION_PERIOD)
        }

        // onComplete runs later on the UI, so start can return before it has run.
        GlobalScope.launchUI {
            onComplete(response.data)
        }

        return response
    }

    abstract suspend fun initiate(request: Request): ApiResult<OPERATION>?

    abstract suspend fun isCompleted(result: ApiResult<RESULT>?): Boolean

    abstract fun onComplete(result: RESULT?)

    abstract suspend fun howAreYou(operation: OPERATION): ApiResult<RESULT>?

    protected suspend fun <T> safeCall(block: suspend () -> T): T? {
        return try {
            block()
        } catch (e: Throwable) {
            null
        }
    }

    companion object {
        /**
         * The polling interval is 3000 ms, or 3 seconds.
         */
        const val OPERATION_PERIOD = 3000L
    }
}
