/*
 * Manages one panel's smart plugs. It loads the plug list from the cache or from a panel
 * operation, switches a plug on or off, and loads or changes the plug scenarios. The panel
 * supplier is called again for every access, so each call sees the current panel's ids and fields.
 * Switching and scenario changes run through startDeviceTask, and their jobs are kept in per-key
 * maps until they finish; afterwards the main device group is reloaded. Before each request the
 * pending target (targetId, requestedPlugStates, scenariosUpdater) is written onto the panel and
 * the agreement is saved, so onContinueLoad can resume an operation that is still pending.
 */
package com.dordatec.gulfstream.models.devices.manager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer
import com.briletec.utils.CacheManager
import com.briletec.utils.FileUtils
import com.briletec.utils.ReflectionUtils.TypeReference
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.ScenarioTypes
import com.dordatec.gulfstream.models.devices.Scenarios
import com.dordatec.gulfstream.models.devices.ScenariosUpdater
import com.dordatec.gulfstream.models.devices.SmartPlug
import com.dordatec.gulfstream.models.devices.SmartPlugsOperation
import com.dordatec.gulfstream.models.devices.manager.core.BaseDeviceManager
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.models.devices.manager.core.QueueProvider
import com.dordatec.gulfstream.models.devices.manager.core.currentDevices
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.panel.Operation
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.models.panel.Status
import com.dordatec.gulfstream.server.ReferenceService
import com.dordatec.gulfstream.server.TransmitterService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.utils.removeAll
import java.io.StringReader
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Smart-plug manager built on BaseDeviceManager; the list, its state and the task helpers come
 * from the base class.
 */
class SmartPlugManager(
    panel: () -> Panel,
    parent: QueueProvider
) : BaseDeviceManager<SmartPlug>(panel, DeviceType.SMART_PLUG, parent) {

    companion object {
        /**
         * Cache key prefix; HoneywellCacheUtils combines it with the agreement id and panel id, so
         * each panel has its own cached list.
         */
        const val KEY_SMART_PLUGS = "smartPlugs-"
    }

    /**
     * Held here so startBaseTask can read the running scenarios job through restoreJob and replace
     * it through saveJob.
     */
    var scenariosJob: Job? = null
    val scenarios = MutableLiveData<Scenarios?>(null)
    val scenariosState = MutableLiveData(LoadState.NONE)
    /**
     * Written only by the observer in init, which combines the list state with the scenarios
     * state.
     */
    val totalState = MutableLiveData(LoadState.NONE)

    /**
     * Keyed by plug serial; finished jobs are pruned on the UI thread after each state change.
     */
    val changeStateJobs = mutableMapOf<String, Job>()
    /**
     * Set to true after every state-change attempt, whether or not it succeeded; nothing in this
     * class resets it.
     */
    val wasStateChangeFlow = MutableStateFlow(false)

    /**
     * Keyed by plug id rather than serial, because changeScenario works from
     * ScenariosUpdater.plugId.
     */
    val changeScenarioJobs = mutableMapOf<Int, Job>()

    /**
     * One observer is registered on both LiveData values, so a change to either one recomputes
     * totalState from totalInProgress; the observers are registered with observeForever and never
     * removed.
     */
    init {
        val observer = Observer<LoadState> {
            totalState.value =
                if (totalInProgress) LoadState.IN_PROGRESS else LoadState.COMPLETE
        }
        scenariosState.observeForever(observer)
        state.observeForever(observer)
    }

    /**
     * Also counts the manager as busy while scenarios are loading, not only while the plug list is
     * loading.
     */
    override val anyInProgress: Boolean
        get() = super.anyInProgress || scenariosState.value == LoadState.IN_PROGRESS

    /**
     * Returns null if the cache file is missing, the file cannot be read (the inner return null
     * leaves the function) or no JsonSerializer is registered; TypeReference keeps the generic
     * List<SmartPlug> type for deserialization.
     */
    override suspend fun fromCache(): List<SmartPlug>? {
        val file = CacheManager.getFile(
            key = HoneywellCacheUtils.buildKey(
                key = KEY_SMART_PLUGS,
                agreementId = panel.invoke().agreementId,
                panelId = panel.invoke().id
            )
        )
        return if (file?.exists() == true) {
            (Serializer.get(JsonSerializer::class) as JsonSerializer?)
                ?.read(
                    reader = FileUtils.readFile(file)?.let { StringReader(it) } ?: return null,
                    type = object : TypeReference<List<SmartPlug>>() {}.superType
                ) as List<SmartPlug>?
        } else {
            null
        }
    }

    override suspend fun removeCache() {
        HoneywellCacheUtils.removeCache(
            agreementId = panel.invoke().agreementId,
            panelId = panel.invoke().id,
            key = KEY_SMART_PLUGS
        )
    }

    override suspend fun toCache(items: List<SmartPlug>) {
        HoneywellCacheUtils.writeCache(
            data = items,
            agreementId = panel.invoke().agreementId,
            panelId = panel.invoke().id,
            key = KEY_SMART_PLUGS
        )
    }

    /**
     * A mock request is sent first; its result is ignored and any failure is absorbed by safeCall.
     * The real readings then come from a GET_SMART_PLUG_READINGS operation, and the method returns
     * null when the processor returns null.
     */
    override suspend fun loadList(): ApiResult<List<SmartPlug>>? {
        safeCall { TransmitterService.mockSmartPlugs(panel.invoke().id).call<ApiResult<Any>>() }

        return HoneywellProcessor<SmartPlugsOperation>(
            panel = panel,
            type = OperationType.GET_SMART_PLUG_READINGS
        )
            .start<ApiResult<SmartPlugsOperation>>(
                TransmitterService.callSmartPlugs(
                    transmitterId = panel.invoke().id
                )
            )?.let { response ->
                response.data
                    ?.let {
                        if (it.status == Status.SUCCESS) {
                            // Requires that deviceStore already holds an entry for this device
                            // type; the timestamp is updated and the agreement saved only when the
                            // operation succeeded.
                            panel.invoke().deviceStore[deviceType]!!.lastUpdateMillis =
                                System.currentTimeMillis()
                            currentAgreement().save()
                        }
                        // Example: a SUCCESS operation gives code 0; a failed one with errorCode 5
                        // gives code 5. The operation description takes priority over the response
                        // message.
                        ApiResult<List<SmartPlug>>(
                            code = if (it.status == Status.SUCCESS) 0 else it.errorCode,
                            msg = it.description ?: response.msg,
                            data = it.getData()
                        )
                    } ?: ApiResult(code = response.code, msg = response.msg, data = null)
            }
    }

    override fun hasCache(): Boolean {
        return HoneywellCacheUtils.hasCache(
            agreementId = panel.invoke().agreementId,
            panelId = panel.invoke().id,
            key = KEY_SMART_PLUGS
        )
    }

    /**
     * Resumes a pending panel operation by its type, using the target data saved on the panel by
     * changeState or changeScenario.
     */
    override fun onContinueLoad() {
        HoneywellProcessor.continueLoad(panel.invoke()) {
            when (it) {
                OperationType.GET_SMART_PLUG_READINGS -> {
                    reload()
                }
                OperationType.ACTIVATE_SMART_PLUG,
                OperationType.DEACTIVATE_SMART_PLUG -> {
                    // The serial is looked up again from targetId; if the plug is no longer in the
                    // list, the continuation ends without doing anything.
                    changeState(
                        serial = data.value?.find { s -> s.id == panel.invoke().targetId }?.serial
                            ?: return@continueLoad,
                        powerOn = it == OperationType.ACTIVATE_SMART_PLUG
                    )
                }
                OperationType.CHANGE_SMART_PLUG_SCENARIOS -> {
                    changeScenario(
                        updater = panel.invoke().scenariosUpdater
                            ?: return@continueLoad
                    )
                }
                else -> Unit
            }
        }
    }

    /**
     * Runs in GlobalScope. The requested state is recorded and saved before the request, so it
     * persists while the operation is pending; it is removed at the end whatever the result.
     */
    fun changeState(serial: String, powerOn: Boolean) = launchHere(GlobalScope) {
        // An unknown serial makes the whole call a no-op, and nothing is recorded.
        val smartPlugId = data.value?.find { it.serial == serial }?.id ?: return@launchHere
        val operationType =
            if (powerOn) OperationType.ACTIVATE_SMART_PLUG else OperationType.DEACTIVATE_SMART_PLUG

        panel.invoke().requestedPlugStates[serial] = powerOn
        currentAgreement().save()

        var isSuccess = false

        // Captured before the task starts, so the silent flag and the reload mode below both use
        // the same online value.
        val isOnline = panel.invoke().isOnline

        startDeviceTask(
            type = operationType,
            serial = serial,
            saveJob = { changeStateJobs[serial] = it },
            restoreJob = { changeStateJobs[serial] },
            isSilent = !isOnline,
            block = {
                panel.invoke().targetId = smartPlugId
                HoneywellProcessor<Operation>(
                            panel = panel,
                            type = operationType
                        )
                        .start<ApiResult<Operation>>(
                            TransmitterService.callChangePlugStatus(
                                    transmitterId = panel.invoke().id,
                                    plugId = smartPlugId,
                                    status = if (powerOn) 0 else 1
                                )
                        )
                        ?.let { response ->
                            response.data
                                ?.let { operation ->
                                    val device =
                                        data.value?.find { it.serial == serial }?.apply {
                                            // The local plug's power is changed only on SUCCESS;
                                            // on failure it keeps its old value.
                                            if (operation.status == Status.SUCCESS) {
                                                setPower(powerOn)
                                            }
                                        }
                                    currentAgreement().save()
                                    isSuccess = operation.status == Status.SUCCESS
                                    ApiResult(
                                        code = if (isSuccess) {
                                            0
                                        } else {
                                            operation.errorCode
                                        },
                                        msg = operation.description ?: response.msg,
                                        data = device
                                    )
                                } ?: ApiResult(code = response.code, msg = response.msg, data = null)
                        }
            }
        )?.join()

        wasStateChangeFlow.value = true

        // Runs on the UI thread because it writes LiveData values and loadState.
        launchUI(GlobalScope) {
            // Keeps only jobs that are still active, so the map does not grow with finished tasks.
            changeStateJobs.removeAll { !it.value.isActive }
            if (isSuccess) {
                // When online, the reload is silent with no per-plug progress; when offline, the
                // reload shows progress for this serial only.
                currentDevices().mainGroup.reload(
                    silent = isOnline,
                    progressForSerial = if (isOnline) null else serial
                ).joinAll()
            } else {
                // On failure the plug's loading state is cleared, and state is assigned to itself
                // so observers are notified again.
                data.value?.find { it.serial == serial }?.loadState = LoadState.COMPLETE
                state.value = state.value
            }
            panel.invoke().requestedPlugStates.remove(serial)
        }
    }

    /**
     * Loads scenario definitions, unless the panel does not support GET_SMART_PLUG_SCENARIOS. Each
     * progress callback reassigns state so the init observer recomputes totalState.
     */
    fun reloadScenarios(): Job? = startBaseTask(
        skip = {
            panel.invoke().notSupport(OperationType.GET_SMART_PLUG_SCENARIOS).apply {
                if (this) {
                    scenariosState.value = LoadState.COMPLETE
                }
            }
        },
        startProgress = {
            scenariosState.value = LoadState.IN_PROGRESS
            state.value = state.value
        },
        stopProgress = {
            scenariosState.value = LoadState.COMPLETE
            state.value = state.value
        },
        error = {
            scenariosState.value = LoadState.COMPLETE
            state.value = state.value
        },
        success = { scenarios.value = it.data },
        restoreJob = { scenariosJob },
        saveJob = { scenariosJob = it },
        opType = OperationType.GET_SMART_PLUG_SCENARIOS,
        block = {
            safeCall {
                // The reference scenario types are fetched first; if that call fails, the plug
                // scenarios are not requested and the block yields null.
                ReferenceService
                    .scenarioTypes()
                    .call<ApiResult<ScenarioTypes>>()
                    .result()
            }?.let { referenceScenarioTypes ->
                safeCall {
                    TransmitterService.plugScenarios(panel.invoke().id)
                        .call<ApiResult<Scenarios>>().data
                }?.also {
                    // Fills in each plug's scenarios with incompatible ids and display names,
                    // looked up by scenario code from the reference types.
                    it.data?.forEach {
                        it.scenarios.forEach {
                            it.incompatibleIds =
                                referenceScenarioTypes.buildIncompatibleTypesFor(it.code)
                            it.name = referenceScenarioTypes.getNameFor(it.code)
                        }
                    }
                }
            }
        }
    )

    /**
     * Runs in GlobalScope and does nothing if updater.plugId matches no loaded plug.
     */
    fun changeScenario(updater: ScenariosUpdater) = launchHere(GlobalScope) {
        data
            .value
            ?.find { it.id == updater.plugId }
            ?.serial
            ?.let { serial ->
                startDeviceTask(
                    type = OperationType.CHANGE_SMART_PLUG_SCENARIOS,
                    serial = serial,
                    restoreJob = { changeScenarioJobs[updater.plugId] },
                    saveJob = { changeScenarioJobs[updater.plugId] = it },
                    block = {
                        panel.invoke().scenariosUpdater = updater
                        panel.invoke().targetId = updater.plugId
                        HoneywellProcessor<Operation>(
                                    panel = panel,
                                    type = OperationType.CHANGE_SMART_PLUG_SCENARIOS
                                )
                                .start<ApiResult<Operation>>(
                                    TransmitterService.callChangeSmartPlugScenario(
                                            transmitterId = panel.invoke().id,
                                            updater = updater
                                        )
                                )
                                ?.let { response ->
                                    response.data
                                        ?.let { operation ->
                                            val device =
                                                data.value?.find { it.serial == serial }
                                            // Unlike changeState, the local plug is not changed
                                            // here; the updated scenarios arrive through the
                                            // reloads below.
                                            ApiResult(
                                                code = if (operation.status == Status.SUCCESS) {
                                                    0
                                                } else {
                                                    operation.errorCode
                                                },
                                                msg = operation.description ?: response.msg,
                                                data = device
                                            )
                                        } ?: ApiResult(
                                        code = response.code,
                                        msg = response.msg,
                                        data = null
                                    )
                                }
                    }
                )?.join()
                launchUI(GlobalScope) {
                    changeScenarioJobs.removeAll { !it.value.isActive }
                }
                // The main group and the scenarios are reloaded after the task, whether it
                // succeeded or failed.
                currentDevices().mainGroup.reload(progressForSerial = serial)
                reloadScenarios()
            }
    }
}
