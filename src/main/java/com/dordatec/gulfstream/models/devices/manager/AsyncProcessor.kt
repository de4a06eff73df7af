/*
 * Drives one asynchronous device operation through the CycledProcessor cycle: initiate starts or
 * resumes a server operation, howAreYou polls its progress, isCompleted decides when polling
 * stops, and onComplete records the outcome. All state lives in the OperationData kept for this
 * serial, which is looked up again through panel().deviceStore on every access. Each change to
 * that state is persisted with currentAgreement().save(). The companion's continueLoad starts
 * processing again for operations that a panel still records as unfinished.
 */
package com.dordatec.gulfstream.models.devices.manager

import com.briletec.requests.Request
import com.briletec.ui.utils.string
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.async.AsyncOperation
import com.dordatec.gulfstream.models.async.AsyncOperationState
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.manager.core.CycledProcessor
import com.dordatec.gulfstream.models.devices.manager.data.DeviceData
import com.dordatec.gulfstream.models.devices.manager.data.DeviceStore
import com.dordatec.gulfstream.models.devices.manager.data.OperationData
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.models.panel.Status
import com.dordatec.gulfstream.server.AsyncAreaManagement
import com.dordatec.gulfstream.server.data.ApiResult
import kotlinx.coroutines.GlobalScope

class AsyncProcessor<T : AsyncOperation>(
        val serial: String,
        val deviceType: DeviceType,
        val panel: () -> Panel,
        val type: OperationType
) : CycledProcessor<AsyncOperation, T>() {

    companion object {
        const val CODE_COMPLETE = -1

        /**
         * Calls start once for each serial whose stored operation has an id other than -1, a type
         * other than UNKNOWN, and a non-null status that is neither ERROR nor SUCCESS. A panel
         * with no store for deviceType produces no calls.
         */
        fun continueLoad(panel: Panel, deviceType: DeviceType, start: (type: OperationType, serial: String) -> Unit) {
            val operations = panel.deviceStoreSafety[deviceType]?.operationsSafety ?: return
            operations.keys.forEach { serial ->
                operations[serial]?.operationId?.let { operationId ->
                    operations[serial]?.operationType?.let { operationType ->
                        val status = operations[serial]?.opStatus
                        if (status != null && operationType != OperationType.UNKNOWN && operationId != -1 && status != Status.ERROR && status != Status.SUCCESS) {
                            start(operationType, serial)
                        }
                    }
                }
            }
        }
    }

    override suspend fun initiate(request: Request): ApiResult<AsyncOperation>? {
        // An id already saved for the same type means the server operation exists, so it is
        // resumed instead of being requested again.
        if (currentOperation.operationType == type && currentOperation.operationId != -1) {
            return ApiResult(data = AsyncOperation(currentOperation.operationId))
        }

        //disable waiting operations and save new
        store.operationsInQueue.remove(serial)
        currentOperation.statusStartTime = System.currentTimeMillis()
        currentOperation.operationType = type
        currentOperation.opStatus = Status.IN_QUEUE
        currentAgreement().save()

        // While a PIN code is awaited, the operation stays saved as IN_QUEUE and no request is
        // sent.
        if (Settings.isPinCodeWaiting) {
            return null
        }

        val result = safeCall { request.call<ApiResult<AsyncOperation>>().data }
        val operation = result?.data

        if (operation != null) {
            currentOperation.operationId = operation.id
        } else {
            currentOperation.opStatus = Status.ERROR
        }

        currentAgreement().save()

        // A failed call gives code 100 instead of null, while the stored status has already been
        // set to ERROR.
        return result ?: ApiResult(100)
    }

    override suspend fun howAreYou(operation: AsyncOperation): ApiResult<T> {
        // Past totalProgressTime the poll returns code -1, which equals CODE_COMPLETE, so
        // isCompleted ends the cycle.
        if (currentOperation.checkTimeout(panel().panelParams.totalProgressTime)) {
            return ApiResult(-1, string(R.string.timeout_error))
        }

        currentAgreement().save()

        val answer = safeCall {
            AsyncAreaManagement.progress(operation.id).call<ApiResult<T>>(null, resultType).data
        }

        // The status changes to IN_PROGRESS only once, the first time the server reports
        // EXECUTING.
        if (currentOperation.opStatus != Status.IN_PROGRESS && answer?.data?.status == AsyncOperationState.EXECUTING) {
            currentOperation.opStatus = Status.IN_PROGRESS
        }

        currentAgreement().save()

        // the listener is notified on the UI thread
        GlobalScope.launchUI {
            answer?.data?.let { onHowAreYouAnswer?.invoke(it) }
        }

        return answer ?: ApiResult(100)
    }

    /**
     * Codes -1 and 9999 end polling whatever the data holds; otherwise the reported state decides.
     */
    override suspend fun isCompleted(result: ApiResult<T>?) = (result?.code == CODE_COMPLETE) || (result?.code == 9999) || (result?.data?.status?.isCompleted() == true)

    override fun onComplete(operation: T?) {
        // Resetting the id to -1 keeps both initiate and continueLoad from resuming this finished
        // operation.
        currentOperation.operationId = -1
        currentOperation.opStatus = operation?.status?.toStatus() ?: Status.ERROR
        currentAgreement().save()
    }

    var onHowAreYouAnswer: ((answer: T) -> Unit)? = null

    /**
     * The cast throws if the store holds no operation for serial.
     */
    val currentOperation: OperationData get() = store.operations[serial] as OperationData

    val store: DeviceData get() = generalStore[deviceType] as DeviceData

    val generalStore: DeviceStore get() = panel().deviceStore

}
