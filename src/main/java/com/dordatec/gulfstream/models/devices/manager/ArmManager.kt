/*
 * Loads and changes the arming state of a panel's areas. Area lists come from a quick-status
 * request, which is cached as JSON and mirrored into the cached agreement. Full refreshes and arm
 * or disarm changes run as asynchronous server operations through AsyncProcessor, and progress is
 * published through LiveData. Per-area bookkeeping lives in the panel's DeviceData store and in
 * maps keyed by area id. The TOTAL key stands for the whole panel. Before arming, IP camera
 * motion-detection settings are checked to block the change or to warn.
 */
package com.dordatec.gulfstream.models.devices.manager

import androidx.lifecycle.MutableLiveData
import com.briletec.requests.data.Cache
import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer
import com.briletec.ui.utils.string
import com.briletec.utils.CacheManager
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.QuickStatus
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.async.ArmAsyncOperation
import com.dordatec.gulfstream.models.async.AsyncOperation
import com.dordatec.gulfstream.models.async.AsyncOperationState
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.manager.core.BaseDeviceManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.models.devices.manager.core.QueueProvider
import com.dordatec.gulfstream.models.devices.manager.core.TaskError
import com.dordatec.gulfstream.models.devices.manager.data.DeviceData
import com.dordatec.gulfstream.models.devices.manager.data.DeviceStore
import com.dordatec.gulfstream.models.ipcameras.IpCameraSettings
import com.dordatec.gulfstream.models.panel.AreaModel
import com.dordatec.gulfstream.models.panel.AreaState
import com.dordatec.gulfstream.models.panel.ArmStatus
import com.dordatec.gulfstream.models.panel.ArmStatusesModel
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.models.panel.Status
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.AreasService
import com.dordatec.gulfstream.server.AsyncAreaManagement
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.TransmitterService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.server.requests.AppRequest
import com.dordatec.gulfstream.utils.ReviewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * The panel is taken as a lambda and invoked on every access, so each call works on whatever panel
 * it returns at that moment.
 */
class ArmManager(panel: () -> Panel, provider: QueueProvider) : BaseDeviceManager<AreaModel>(panel, DeviceType.ARM, provider) {

    /**
     * Invoked only after a change operation completes successfully, with the area id and the
     * requested status.
     */
    var onArmStatusChanged: ((String, ArmStatus) -> Unit)? = null
    /**
     * Set to IN_PROGRESS before each async request and back to COMPLETE on every exit path. Both
     * writes go through launchUI, because LiveData values are set on the main thread.
     */
    val actualState = MutableLiveData(LoadState.COMPLETE)
    /**
     * Updated by each processor's onHowAreYouAnswer callback during a refresh or a change.
     */
    val lastOperation = MutableLiveData<AsyncOperation?>(null)

    val armStatuses = MutableLiveData<ArmStatusesModel>()
    /**
     * One job per area id, saved and restored by startDeviceTask. A LinkedHashMap keeps the order
     * in which areas were first used.
     */
    val changeJobs: MutableMap<String, Job> = LinkedHashMap()
    var loadAvailableJob: Job? = null
    /**
     * Records the last operation type queued per area key. Outside callers get a read-only view
     * through lastOpType.
     */
    private val _lastOpType: MutableMap<String, OperationType> = LinkedHashMap()
    val lastOpType: Map<String, OperationType>
        get() = _lastOpType

    val store: DeviceData
        get() = generalStore[deviceType]

    val generalStore: DeviceStore
        get() = panel.invoke().deviceStore

    override val hasAccess: Boolean
        get() = panel.invoke().supportArmingTotal()

    /**
     * The cached list is used only if it exists and at least one area has a known status.
     * Otherwise a fresh quick status is fetched. If that fails, a single placeholder area "0" with
     * state UNKNOWN is returned. For example, a cached list with two UNKNOWN areas falls through
     * to quickStatus.
     */
    override suspend fun fromCache(): List<AreaModel>? {
        val request = buildRequest()
        request.cachingMode = Cache.STATIC
        val load = if (CacheManager.containsKey(request.cacheKey)) {
            request.call<ApiResult<Array<AreaModel>>>().result<Array<AreaModel>>()?.toList()
        } else null

        return if (load != null && load.any { it.status != ArmStatus.UNKNOWN }) {
            updateAvailableArmingStatuses()
            load
        } else {
            // Calling also on the nullable result runs it even when quickStatus returns null. So
            // available arming statuses are refreshed in both branches.
            quickStatus().also {
                updateAvailableArmingStatuses()
            } ?: listOf(AreaModel("0", 0, "", AreaState.UNKNOWN, null, ""))
        }
    }

    override fun onReloadEnqueued() {
        super.onReloadEnqueued()
        // Marks the whole-panel entry as queued and records GET_ARMING_STATUS before the reload
        // itself runs.
        store.operationsInQueue["com.dordatec.gulfstream.models.devices.manager.data.TOTAL"].opStatus = Status.IN_QUEUE
        _lastOpType["com.dordatec.gulfstream.models.devices.manager.data.TOTAL"] = OperationType.GET_ARMING_STATUS
    }

    /**
     * Asks the photo sensor manager to re-read cameras. It then runs a refresh operation and
     * returns its outcome with the newest area list it can get.
     */
    override suspend fun loadList(): ApiResult<List<AreaModel>>? {
        (DevicesManager.current().devices.firstOrNull { it is PhotoSensorManager } as? PhotoSensorManager)
            ?.needCallActualCameras = true
        currentAgreement().save()
        val processor = AsyncProcessor<ArmAsyncOperation>(
            "com.dordatec.gulfstream.models.devices.manager.data.TOTAL", deviceType, panel,
            deviceType.loadOperation
        ).apply {
            onHowAreYouAnswer = { lastOperation.value = it }
        }
        // When the panel lacks the load operation, no request is sent. The method returns code 0
        // with the current data unchanged.
        if (!panel.invoke().support(deviceType.loadOperation)) {
            return ApiResult(0, "", data.value)
        }
        GlobalScope.launchUI { actualState.value = LoadState.IN_PROGRESS }
        val request = AsyncAreaManagement.refresh(panel.invoke().id)
        // A null from the processor yields a null result, after the progress state is reset.
        val result = processor.start<ApiResult<ArmAsyncOperation>>(request) ?: run {
            GlobalScope.launchUI { actualState.value = LoadState.COMPLETE }
            return null
        }
        // With no operation in the response, the server code and message are passed on with null
        // data.
        val operation = result.data ?: run {
            GlobalScope.launchUI { actualState.value = LoadState.COMPLETE }
            return ApiResult(result.code, result.msg, null)
        }
        // Only a successful operation advances lastUpdateMillis and saves the agreement.
        if (operation.status == AsyncOperationState.COMPLETED_SUCCESSFULLY) {
            store.lastUpdateMillis = System.currentTimeMillis()
            currentAgreement().save()
        }
        GlobalScope.launchUI { actualState.value = LoadState.COMPLETE }

        // When the operation failed but quick status still returned a list, that list is pushed to
        // data. Reassigning state to itself re-notifies its observers.
        var actualList = quickStatus()
        if (actualList != null && operation.status != AsyncOperationState.COMPLETED_SUCCESSFULLY) {
            GlobalScope.launchUI {
                data.value = actualList
                state.value = state.value
            }
        }
        // The code is 0 on success and the operation's errorCode otherwise. Data is taken from the
        // quick list first, then the operation result, then a placeholder area.
        val code = if (operation.status == AsyncOperationState.COMPLETED_SUCCESSFULLY) 0 else operation.errorCode
        return ApiResult(
            code,
            operation.getDescriptionFormatted() ?: result.msg,
            actualList ?: operation.result ?: listOf(AreaModel("0", 0, "", AreaState.UNKNOWN, null, ""))
        )
    }

    override suspend fun removeCache() {
        CacheManager.removeData(buildRequest().cacheKey)
    }

    /**
     * Writes the list as JSON with a ten-year lifetime. If no JSON serializer is available, it
     * returns before touching anything else.
     */
    override suspend fun toCache(items: List<AreaModel>) {
        // Cached for ten years (milliseconds)
        CacheManager.setString(
            buildRequest().cacheKey,
            Serializer.get(JsonSerializer::class)?.write(ApiResult(data = items)) ?: return,
            10L * 365 * 24 * 60 * 60 * 1000, ".json"
        )

        val agreementsKey = AgreementsService.agreements().cacheKey
        // Statuses are copied into the panel and the agreement cache only when the agreements list
        // is already cached.
        if (!CacheManager.containsKey(agreementsKey)) return

        panel.invoke().copyStatusesFrom(items)
        GlobalScope.launchUI {
            AgreementsService.changeCachedAgreement(
                Agreement(panel.invoke().agreementId, panel.invoke()),
                AgreementsService.Part.STATUSES
            )
        }
    }

    override fun hasCache(): Boolean {
        return CacheManager.containsKey(buildRequest().cacheKey)
    }

    /**
     * Resumes pending work. GET_ARMING_STATUS reloads. CHANGE_ARMING_STATUS re-issues the change
     * with the status stored on that serial's active operation, if there is one. Other types are
     * ignored.
     */
    override fun onContinueLoad() {
        AsyncProcessor.continueLoad(panel.invoke(), deviceType) { opType, deviceSerial ->
            when (opType) {
                OperationType.GET_ARMING_STATUS -> reload()
                OperationType.CHANGE_ARMING_STATUS -> store.operations.getActiveOrNull(deviceSerial)?.requestedStatus?.let {
                    changeArmStatus(it, deviceSerial)
                }
                else -> {
                }
            }
        }
    }

    /**
     * The default area id targets the whole panel. The forcibly flag is passed unchanged to the
     * changeState request. When the task is enqueued, the requested status, the queued status and
     * the operation type are recorded for the area.
     */
    fun changeArmStatus(
        status: ArmStatus,
        areaId: String = "com.dordatec.gulfstream.models.devices.manager.data.TOTAL",
        forcibly: Boolean = false
    ): Job? =
        startDeviceTask(
            OperationType.CHANGE_ARMING_STATUS, areaId,
            saveJob = { changeJobs[areaId] = it },
            restoreJob = { changeJobs[areaId] },
            onTaskEnqueued = {
                store.cleanup()
                store.operationsInQueue[areaId].requestedStatus = status
                store.operationsInQueue[areaId].opStatus = Status.IN_QUEUE
                _lastOpType[areaId] = OperationType.CHANGE_ARMING_STATUS
            }) {
            val processor = AsyncProcessor<AsyncOperation>(
                areaId, deviceType, panel,
                OperationType.CHANGE_ARMING_STATUS
            ).apply {
                onHowAreYouAnswer = { lastOperation.value = it }
            }
            GlobalScope.launchUI { actualState.value = LoadState.IN_PROGRESS }
            // Camera settings are fetched only when arming and only when the panel supports IP
            // cameras. A failed check ends the task with that error before any change request is
            // sent.
            val cameras = if (status != ArmStatus.DISARM && panel.invoke().support(OperationType.GET_IP_CAMERAS)) {
                val settings = IpCamerasService.settings(panel.invoke().id)
                    .call<ApiResult<Array<IpCameraSettings>>>().result<Array<IpCameraSettings>>()?.toList()
                val error = checkCamerasDetection(status, settings)
                if (error != null) {
                    GlobalScope.launchUI { actualState.value = LoadState.COMPLETE }
                    return@startDeviceTask error
                }
                settings
            } else null
            // This is the requestedStatus that onContinueLoad reads back through getActiveOrNull
            // to resume the change.
            store.operations[areaId].requestedStatus = status
            currentAgreement().save()
            val request = AsyncAreaManagement.changeState(panel.invoke().id, areaId, status.toAreaState(), forcibly)
            val result = processor.start<ApiResult<ArmAsyncOperation>>(request) ?: run {
                GlobalScope.launchUI { actualState.value = LoadState.COMPLETE }
                return@startDeviceTask null
            }
            val operation = result.data ?: run {
                GlobalScope.launchUI { actualState.value = LoadState.COMPLETE }
                return@startDeviceTask ApiResult(result.code, result.msg, null)
            }
            if (operation.status == AsyncOperationState.COMPLETED_SUCCESSFULLY) {
                store.lastUpdateMillis = System.currentTimeMillis()
                currentAgreement().save()
                onArmStatusChanged?.invoke(areaId, status)
            }
            var actualList = quickStatus()

            GlobalScope.launchUI { actualState.value = LoadState.COMPLETE }

            val code = if (operation.status == AsyncOperationState.COMPLETED_SUCCESSFULLY) 0 else operation.errorCode
            // The warning about cameras without detection is posted only after a successful
            // arming, never after a disarm.
            if (status != ArmStatus.DISARM && code == 0 && cameras != null) {
                checkCamerasDetectionPartially(OperationType.CHANGE_ARMING_STATUS, areaId, cameras)
            }
            // A specific area is looked up by id in the fresh list. For the whole panel no single
            // model is picked here.
            var actualModel = if (areaId != "com.dordatec.gulfstream.models.devices.manager.data.TOTAL" && actualList != null) {
                actualList.firstOrNull { it.id == areaId }
            } else null

            // The operation id is reset after every completed request, whatever its code.
            store.operations[areaId].operationId = -1
            // The review prompt is considered only after a successful disarm.
            if (code == 0 && status == ArmStatus.DISARM) {
                ReviewUtils.showIfNeeded()
            }
            // Data falls back from the matching area to the first listed area. Failing both, it
            // uses a model built from the requested status's ordinal and the current time in
            // seconds, so 5000 ms becomes 5.
            ApiResult(
                code,
                operation.getDescriptionFormatted() ?: result.msg,
                actualModel
                    ?: actualList?.firstOrNull()
                    ?: QuickStatus(status.ordinal, "", (System.currentTimeMillis() / 1000).toInt()).toAreaModel()
            ).also {
                // Extra is filled only when the operation is an ArmAsyncOperation, and stays null
                // otherwise.
                it.extra = (operation as? ArmAsyncOperation)?.anyDevicesIsNotReadyModel()
            }
        }

    // Fails when the camera settings are missing, or when arming while no camera detects motion on arming
    private fun checkCamerasDetection(requestedStatus: ArmStatus, items: List<IpCameraSettings>?): ApiResult<AreaModel>? {
        // Missing settings give code 100. With no cameras there is none to be disabled.
        val allDisabled = items?.all { !it.enableMotionDetectionOnArming } ?: return ApiResult(100)
        // Two cameras that both have detection off give 5105 when arming. An empty camera list
        // passes and returns null.
        if (allDisabled && items.isNotEmpty() && requestedStatus != ArmStatus.DISARM) {
            return ApiResult(5105, string(R.string.motion_detection_disabled_in_all_cameras))
        }
        return null
    }

    /**
     * Collects the captions of cameras whose detection is off and posts them as a 5106 warning
     * through lastError. The captions are joined with the default ", " separator.
     */
    private fun checkCamerasDetectionPartially(opType: OperationType, serial: String, items: List<IpCameraSettings>) {
        val noDetectionCameras = items.filter { !it.enableMotionDetectionOnArming }.map { it.caption }
        if (noDetectionCameras.isNotEmpty()) {
            GlobalScope.launchUI {
                lastError.value = TaskError(
                    opType, serial,
                    ApiResult<Any>(5106, string(R.string.motion_detection_disabled_in_template, noDetectionCameras.joinToString()))
                )
            }
        }
    }

    /**
     * The fourth handler stores the response data in armStatuses. The running job is kept in
     * loadAvailableJob.
     */
    fun updateAvailableArmingStatuses(): Job? =
        startBaseTask(
            { false },
            {},
            {},
            { armStatuses.value = it.data },
            saveJob = { loadAvailableJob = it },
            restoreJob = { loadAvailableJob },
            opType = OperationType.GET_HARDWARE_CAPABILITIES
        ) {
            // Unsupported panels get an empty ArmStatusesModel without a request.
            if (!panel.invoke().support(OperationType.GET_HARDWARE_CAPABILITIES)) {
                return@startBaseTask ApiResult(data = ArmStatusesModel())
            }
            safeCall {
                val request = TransmitterService.availableArmingStatuses(panel.invoke().id)
                request.call<ApiResult<ArmStatusesModel>>().data
            }
        }

    /**
     * Skipped while a whole-panel operation is in progress. Quick status is fetched on the IO
     * dispatcher. State is re-set even when the fetch fails, so observers are re-notified.
     */
    fun updateQuickStatus(): Job = GlobalScope.launchUI {
        if (totalInProgress) return@launchUI
        val actualList = withContext(Dispatchers.IO) { quickStatus() }
        if (actualList != null) {
            data.value = actualList
        }
        state.value = state.value
    }

    /**
     * The request runs inside safeCall. Any non-null list is also written through toCache, which
     * can update the cached agreement as well.
     */
    private suspend fun quickStatus(): List<AreaModel>? = safeCall {
        val request = buildRequest()
        request.call<ApiResult<Array<AreaModel>>>().result<Array<AreaModel>>()?.toList()
    }?.also {
        toCache(it)
    }

    /**
     * The same request builds both the fetch and the cache key, so fromCache, toCache, hasCache
     * and removeCache all address one entry.
     */
    private fun buildRequest(): AppRequest = AreasService.quick(panel.invoke().id)

}
