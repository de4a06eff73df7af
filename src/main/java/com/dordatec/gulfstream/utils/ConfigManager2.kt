/*
 * Loads an agreement's permissions and a panel's hardware configuration from the server, stores
 * them in the agreement and settings models, and announces each outcome through local broadcasts.
 * Each reload runs as a coroutine in GlobalScope, and only one runs at a time per agreement id or
 * per transmitter id, because a call made while one is still active gets that same job back.
 * Per-id StateFlows show which reloads are running. The last error from each reload is kept for
 * callers to read. reloadTotal runs the permissions reload first and then the hardware reload, and
 * updateByPeriod throttles how often it is called.
 */
package com.dordatec.gulfstream.utils

import android.content.Intent
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.utils.Utils
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreementFor
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.devices.manager.PanelInfoManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.devices.manager.core.currentDevices
import com.dordatec.gulfstream.models.panel.PanelInfo
import com.dordatec.gulfstream.models.panelFor
import com.dordatec.gulfstream.models.permissions.PermissionsData
import com.dordatec.gulfstream.models.utils.ItemsSet
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.ReferenceService
import com.dordatec.gulfstream.server.TransmitterService
import com.dordatec.gulfstream.server.data.ApiResult
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

object ConfigManager2 {

    /**
     * Value of the "type" extra in ACTION_UPDATE_CAPABILITIES broadcasts, which tells receivers
     * which reload the broadcast reports.
     */
    const val HARDWARE = 0
    const val PERMISSIONS = 1

    const val ACTION_UPDATE_CAPABILITIES = "com.dordatec.gulfstream.models.ConfigManager.ACTION_UPDATE_CAPABILITIES"
    const val ACTION_UPDATE_PANEL_CONFIG = "com.dordatec.gulfstream.models.ConfigManager.ACTION_UPDATE_PANEL_CONFIG"

    // Map that creates and stores a new value for keys that have none yet
    private class NonNullableMap<K, V : Any>(val createNew: () -> V) : HashMap<K, V>() {
        override fun get(key: K): V {
            var value = super.get(key)
            if (value == null) {
                value = createNew()
            }
            // Checks the stored entry again rather than using the result of the first read, so put
            // only runs when the key is still missing.
            if (super.get(key) == null) {
                put(key, value)
            }
            return value
        }
    }

    /**
     * Holds the latest permissions job for each agreement id, which lets a repeated call reuse a
     * job that is still running.
     */
    private val permissionsJobs = mutableMapOf<Int, Job>()
    private val permissionsInProgress = NonNullableMap<Int, MutableStateFlow<Boolean>> { MutableStateFlow(false) }
    /**
     * The cast exposes the same flow as read-only, so only this object can change it.
     */
    fun permissionsInProgress(agreementId: Int = currentAgreement().id) = permissionsInProgress[agreementId] as StateFlow<Boolean>
    var permissionsLastError: String? = null
        private set
    var permissionsLastErrorCode: Int? = null
        private set

    private val hardwareJobs = mutableMapOf<Int, Job>()
    /**
     * Keyed by transmitter id, not agreement id, so two agreements that use the same transmitter
     * share one flag.
     */
    private val hardwareInProgress = NonNullableMap<Int, MutableStateFlow<Boolean>> { MutableStateFlow(false) }
    fun hardwareInProgress(transmitterId: Int = currentPanel().id) = hardwareInProgress[transmitterId] as StateFlow<Boolean>
    var hardwareLastError: String? = null
        private set
    var hardwareLastErrorCode: Int? = null
        private set

    /**
     * Hardware errors take priority, so a permissions error only shows when the hardware reload
     * has none.
     */
    val lastError
        get() = hardwareLastError ?: permissionsLastError
    val lastErrorCode
        get() = hardwareLastErrorCode ?: permissionsLastErrorCode

    /**
     * Both lookups go through the map's creating get and never return null, so the !! cannot fail
     * here. The result is true only while both flags are true.
     */
    fun totalInProgress(agreementId: Int = currentAgreement().id, transmitterId: Int = currentPanel().id) =
        permissionsInProgress[agreementId]!!.value && hardwareInProgress[transmitterId]!!.value

    /**
     * Starts at 0, so the first updateByPeriod call always reloads. reloadTotal sets it when its
     * coroutine starts, not when the call is made.
     */
    private var lastTotalUpdate: Long = 0


    fun updateByPeriod(agreementId: Int = currentAgreement().id, panelId: Int = currentPanel().id, periodMillis: Long = 10_000) {
        // Example with the default 10_000 ms period: if the last update was at 100_000 and the
        // time is now 105_000, the difference of 5_000 is not greater than the period, so nothing
        // reloads. At 110_001 a reload starts.
        if ((System.currentTimeMillis() - ConfigManager2.lastTotalUpdate) > periodMillis) {
            reloadTotal(agreementId = agreementId, transmitterId = panelId)
        }
    }


    fun reloadPermissions(agreementId: Int): Job {
        val job = permissionsJobs[agreementId]
        // Returns the running job instead of starting a second request. A finished or cancelled
        // job is replaced by a new one.
        return if (job !== null && job.isActive) {
            job
        } else {
            reloadPermissionsInternal(agreementId)
        }.also { permissionsJobs[agreementId] = it }
    }

    fun reloadHardware(agreementId: Int, transmitterId: Int): Job =
        reloadHardware(agreementId, transmitterId, false)

    /**
     * The job is looked up by transmitterId alone. If a job is already active, it is returned as
     * it is, and the actual argument of this call has no effect.
     */
    fun reloadHardware(agreementId: Int, transmitterId: Int, actual: Boolean = false): Job {
        val job = hardwareJobs[transmitterId]
        return if (job !== null && job.isActive) {
            job
        } else {
            reloadHardwareInternal(agreementId, transmitterId, actual)
        }.also { hardwareJobs[transmitterId] = it }
    }

    /**
     * These overloads pass the same defaults as the main updateByPeriod: the current ids and a
     * 10_000 ms period.
     */
    fun updateByPeriod() {
        updateByPeriod(currentAgreement().id, currentPanel().id, 10_000)
    }

    fun updateByPeriod(agreementId: Int) {
        updateByPeriod(agreementId, currentPanel().id, 10_000)
    }

    fun updateByPeriod(agreementId: Int, panelId: Int) {
        updateByPeriod(agreementId, panelId, 10_000)
    }

    fun reloadTotal(agreementId: Int, transmitterId: Int, actual: Boolean = false) =
        launchUI(GlobalScope) {
            lastTotalUpdate = System.currentTimeMillis()
            // The join calls make the hardware reload start only after the permissions reload has
            // finished, whether it succeeded or failed.
            reloadPermissions(agreementId).join()
            reloadHardware(agreementId, transmitterId, actual).join()
        }

    private fun reloadPermissionsInternal(agreementId: Int): Job =
        launchUI(GlobalScope) {
            // Clears the previous error before the request, so lastError only describes the newest
            // attempt.
            permissionsLastErrorCode = null
            permissionsLastError = null
            permissionsInProgress[agreementId]!!.value = true
            val permissionsResult = withContext(IO) { AgreementsService.permissions(agreementId).call<ApiResult<PermissionsData>>().data }
            val result = permissionsResult?.data
            // Success requires both the success flag and a non-null permissions list. Any other
            // case, including a missing response, takes the error branch.
            if (permissionsResult?.isSuccess == true && result?.permissions != null) {
                agreementFor(agreementId).permissions = result.permissions
                agreementFor(agreementId).setHasPermissions(true)
                currentAgreement().save()
                cleanupDevices()
                Utils.context.sendLocalBroadcast(
                    Intent(ACTION_UPDATE_CAPABILITIES)
                        .putExtra("objectId", agreementId)
                        .putExtra("type", PERMISSIONS)
                )
                Utils.context.sendLocalBroadcast(Intent("android.location.ACTION_UPDATE_BOTTOM_NAVIGATION"))
            } else {
                // When there is no result at all, the error code falls back to 100.
                permissionsLastErrorCode = permissionsResult?.code ?: 100
                permissionsLastError = permissionsResult?.msgOrError
                Utils.context.sendLocalBroadcast(
                    Intent(ACTION_UPDATE_CAPABILITIES)
                        .putExtra("objectId", agreementId)
                        .putExtra("type", PERMISSIONS)
                        .putExtra("message", permissionsResult?.msgOrError)
                )
            }
        }.also {
            // The flag is reset on every kind of completion, including failure and cancellation,
            // so the flag is not left set to true.
            it.invokeOnCompletion {
                permissionsInProgress[agreementId]!!.value = false
            }
        }

    private fun reloadHardwareInternal(agreementId: Int, transmitterId: Int, actual: Boolean): Job =
        launchUI(GlobalScope) {
            hardwareLastErrorCode = null
            hardwareLastError = null
            // The panel is read before the flag is set. Later broadcasts use panel.agreementId as
            // objectId, not the agreementId argument.
            val panel = panelFor(agreementId, transmitterId)
            hardwareInProgress[transmitterId]!!.value = true
            val panelTypesResult = withContext(IO) {ReferenceService.panelEventTypes().call<ApiResult<ItemsSet>>().data }
            val types = panelTypesResult?.data
            // An invalid panel also fails here, and its error code and message come from the
            // event-types result, so the code is 100 when that result is missing.
            if (types == null || panel.isNotValid) {
                hardwareLastErrorCode = panelTypesResult?.code ?: 100
                hardwareLastError = panelTypesResult?.msgOrError
                Utils.context.sendLocalBroadcast(
                    Intent(ACTION_UPDATE_CAPABILITIES)
                        .putExtra("type", HARDWARE)
                        .putExtra("objectId", panel.agreementId)
                        .putExtra("message", panelTypesResult?.msgOrError)
                )
                return@launchUI
            }
            // When actual is false, the info comes from TransmitterService. When it is true, the
            // device manager reloads it instead.
            val panelInfoResult = if (actual.not()) 
                withContext(IO) { TransmitterService.info(transmitterId, true).call<ApiResult<PanelInfo>>().data }
            else loadPanelInfoFromManager()
            val config = panelInfoResult?.data
            if (config == null) {
                hardwareLastErrorCode = panelInfoResult?.code ?: 100
                hardwareLastError = panelInfoResult?.msgOrError
                Utils.context.sendLocalBroadcast(
                    Intent(ACTION_UPDATE_CAPABILITIES)
                        .putExtra("type", HARDWARE)
                        .putExtra("objectId", panel.agreementId)
                        .putExtra("message", panelInfoResult?.msgOrError)
                )
                return@launchUI
            }
            // Settings are written only after both requests have succeeded, so a failed reload
            // leaves the stored types and panel parameters unchanged.
            Settings.panelOperationTypes = types
            Settings.save()
            agreementFor(panel.agreementId).changePanelParams(config, panel.id)
            agreementFor(panel.agreementId).setHasHardware(panel.id, true)
            currentAgreement().save()
            // Runs after the new permissions or hardware are saved, so devices are checked against
            // the updated access.
            cleanupDevices()
            Utils.context.sendLocalBroadcast(
                Intent(ACTION_UPDATE_CAPABILITIES)
                    .putExtra("objectId", panel.agreementId)
                    .putExtra("type", HARDWARE)
            )
            Utils.context.sendLocalBroadcast(Intent("android.location.ACTION_UPDATE_BOTTOM_NAVIGATION"))
        }.also {
            it.invokeOnCompletion {
                hardwareInProgress[transmitterId]!!.value = false
            }
        }

    /**
     * Reloads, with the argument true, each device that has no access but still holds non-empty
     * data.
     */
    internal fun cleanupDevices() {
        currentDevices().devices.forEach {
            if (it.hasAccess.not() && it.data.value.isNullOrEmpty().not()) {
                it.reload(true)
            }
        }
    }

    /**
     * Temporarily activates the first PanelInfoManager if it is inactive, waits for its reload to
     * finish, and turns its outcome into an ApiResult.
     */
    internal suspend fun loadPanelInfoFromManager(): ApiResult<out PanelInfo?>? {
        // true when the panel info manager exists but is inactive and has to be activated temporarily
        var active = DevicesManager.current().devices.filterIsInstance<PanelInfoManager>().firstOrNull()
            ?.let { it.isActive.not() } ?: false

        if (active) {
            DevicesManager.current().devices.filterIsInstance<PanelInfoManager>().firstOrNull()?.activate()
        }

        DevicesManager.current().devices.filterIsInstance<PanelInfoManager>().firstOrNull()?.reload()?.join()
        // If the manager recorded an error, that answer is returned with its data set to null.
        // Otherwise the first item's panelInfo is wrapped in a new ApiResult. With no manager at
        // all, the result has null data, and the caller handles it as an error.
        val result = DevicesManager.current().devices.filterIsInstance<PanelInfoManager>().firstOrNull()?.lastError?.value
            ?.answer?.transform { null }
            ?: ApiResult(data = DevicesManager.current().devices.filterIsInstance<PanelInfoManager>().firstOrNull()?.data?.value?.firstOrNull()?.panelInfo)

        // Deactivates the manager only if this method activated it, so a manager that was already
        // active stays as it was.
        if (active) {
            DevicesManager.current().devices.filterIsInstance<PanelInfoManager>().firstOrNull()?.deactivate()
        }
        return result
    }

}
