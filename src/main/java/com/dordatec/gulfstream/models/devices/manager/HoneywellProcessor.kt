/*
 * Runs a panel operation as a CycledProcessor. initiate starts the operation, or reuses the one
 * already on the panel, and records its type, id and queue status on the panel. howAreYou queries
 * the operation's info, moves the panel from IN_QUEUE to IN_PROGRESS and passes each answer with
 * data to a UI callback. isCompleted decides which answers count as finished, and onComplete
 * clears the panel's operation and stores the final status. continueLoad restarts an unfinished
 * saved operation.
 */
package com.dordatec.gulfstream.models.devices.manager

import com.briletec.requests.Request
import com.briletec.ui.utils.string
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.devices.manager.core.CycledProcessor
import com.dordatec.gulfstream.models.panel.Operation
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.panel.OperationType.UNKNOWN
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.models.panel.Status.ERROR
import com.dordatec.gulfstream.models.panel.Status.IN_PROGRESS
import com.dordatec.gulfstream.models.panel.Status.IN_QUEUE
import com.dordatec.gulfstream.models.panel.Status.SUCCESS
import com.dordatec.gulfstream.server.TransmitterService
import com.dordatec.gulfstream.server.data.ApiResult

import kotlinx.coroutines.GlobalScope

class HoneywellProcessor<T : Operation>(val panel: () -> Panel, val type: OperationType) :
    CycledProcessor<Operation, T>() {
    var onHowAreYouAnswer: ((T) -> Unit)? = null

    override suspend fun initiate(request: Request): ApiResult<Operation>? {
        // An operation of this type that already has an id is returned as is, without a new
        // request, so a resumed load keeps following that id.
        if (panel().operationType == type && panel().operationId != -1) {
            return ApiResult(data = Operation(id = panel().operationId))
        }
        panel().statusStartTime = System.currentTimeMillis()
        panel().operationType = type
        panel().opStatus = IN_QUEUE
        currentAgreement().save()

        // While a PIN code is awaited, the panel stays IN_QUEUE and no request is sent.
        if (Settings.isPinCodeWaiting) {
            return null
        }

        val result = safeCall { request.call<ApiResult<Operation>>().data }
        // Without returned data the panel is marked ERROR and its operation id is left unchanged.
        result?.data?.let { panel().operationId = it.id } ?: panel().apply { opStatus = ERROR }
        currentAgreement().save()

        // A failed call still yields a non-null result with code 100.
        return result ?: ApiResult(100)
    }

    override suspend fun howAreYou(operation: Operation): ApiResult<T>? {
        // A timed-out panel yields code -1, equal to CODE_COMPLETE, so isCompleted treats it as
        // finished.
        if (panel().checkTimeout()) {
            return ApiResult(-1, string(R.string.timeout_error))
        }
        currentAgreement().save()
        val result = safeCall { TransmitterService.operationInfo(operation.id).call<ApiResult<T>>(null, resultType).data }
        if (panel().opStatus == IN_QUEUE && result?.data?.status == IN_PROGRESS)
            panel().opStatus = IN_PROGRESS
        // The callback runs through launchUI and only when data is present.
        GlobalScope.launchUI { result?.data?.let { onHowAreYouAnswer?.invoke(it) } }

        return result ?: ApiResult(100)
    }

    /**
     * Finished means code -1, code 9999, or a status whose isCompleted() is true; a null result is
     * never finished.
     */
    override suspend fun isCompleted(result: ApiResult<T>?) = result?.code == CODE_COMPLETE || result?.code == 9999
            || result?.data?.status?.isCompleted() == true

    override fun onComplete(result: T?) {
        panel().operationType = UNKNOWN
        panel().operationId = -1
        // A null result records ERROR as the final status.
        panel().opStatus = result?.status ?: ERROR
        currentAgreement().save()
    }

    companion object {

        /**
         * Result code that marks the operation as finished.
         */
        const val CODE_COMPLETE = -1

        /**
         * Restarts the operation saved on the panel if it has not finished yet.
         */
        fun continueLoad(panel: Panel, start: (OperationType) -> Unit) {
            panel.run {
                val opId = operationId
                val opType = operationType
                // Restarts only with a known type, an assigned id and a status other than ERROR or
                // SUCCESS, for example IN_QUEUE or IN_PROGRESS.
                if (opType != UNKNOWN && opId != -1 && opStatus != ERROR && opStatus != SUCCESS)
                    start(opType)
            }
        }
    }
}
