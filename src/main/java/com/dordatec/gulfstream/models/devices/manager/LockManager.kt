/*
 * Manages smart locks for the current panel. It loads the lock list from the door-lock service,
 * keeps a cached copy under the key of that same list request, and sends lock or unlock commands
 * through the base manager's task queue. When a state change is enqueued, the requested state is
 * stored on the panel. When the change finishes, the lock is updated, finished jobs are pruned and
 * wasStateChangeFlow is raised. The cache methods each rebuild the list request for the panel id,
 * so they all share one cache entry per panel.
 */
package com.dordatec.gulfstream.models.devices.manager

import com.briletec.requests.data.Cache
import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer
import com.briletec.utils.CacheManager
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.lock.SmartLock
import com.dordatec.gulfstream.models.devices.manager.core.BaseDeviceManager
import com.dordatec.gulfstream.models.devices.manager.core.QueueProvider
import com.dordatec.gulfstream.models.devices.manager.data.DeviceData
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.server.DoorLocksService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.utils.removeAll
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

class LockManager(
    panel: () -> Panel,
    parent: QueueProvider?
) : BaseDeviceManager<SmartLock>(panel, DeviceType.SMART_LOCK, parent) {

    /**
     * The array payload is turned into a list, and a null array becomes an empty list. If safeCall
     * yields null, the result is null and nothing is stamped or saved.
     */
    override suspend fun loadList(): ApiResult<List<SmartLock>>? {
        return safeCall {
            DoorLocksService.list(panel().id).call<ApiResult<Array<SmartLock>>>()
                .data?.transform { it?.toList().orEmpty() }
        }?.also {
            if (it.isSuccess()) {
                (panel().deviceStore[deviceType] as DeviceData).lastUpdateMillis = System.currentTimeMillis()
                currentAgreement().save()
            }
        }
    }

    /**
     * Keyed by lock serial, so each serial holds one job and saving a new one replaces the old.
     */
    val changeStateJobs = mutableMapOf<String, Job>()
    /**
     * Set to true after each answered state change; nothing in this class resets it.
     */
    val wasStateChangeFlow = MutableStateFlow(false)

    fun changeState(serial: String, isLock: Boolean): Job? {
        return startDeviceTask(OperationType.CHANGE_DOOR_LOCK_STATE,
            serial,
            saveJob = {
                changeStateJobs[serial] = it
            },
            restoreJob = {
                changeStateJobs[serial]
            },
            onTaskEnqueued = {
                panel().requestedLockStates[serial] = isLock
                currentAgreement().save()
            },
            block = {
            data.value?.firstOrNull { it.serial == serial }?.let { lock ->
                safeCall {
                    DoorLocksService.changeState(lock.id, isLock)
                        .call<ApiResult<Any>>()
                        .data
                }?.let {
                    // Code 1002 is handled like success: the local lock state changes and the
                    // returned result carries code 0. Any other code passes through unchanged,
                    // with the lock attached.
                    if (it.isSuccess() || it.code == 1002) {
                        lock.setLock(isLock)
                    }
                    GlobalScope.launchUI {
                        // Only jobs that are no longer active are removed, so the job running this
                        // block may still remain.
                        changeStateJobs.removeAll { !it.value.isActive }
                    }
                    GlobalScope.launchUI {
                        wasStateChangeFlow.value = true
                    }
                    ApiResult(
                        if (it.code == 1002 /*reported as success*/)
                            0
                        else
                            it.code,
                        it.msg,
                        lock)
                }
            }
        })
    }

    /**
     * The request is only called when the cache already holds its key; otherwise the result is
     * null without any call.
     */
    override suspend fun fromCache(): List<SmartLock>? {
        val request = DoorLocksService.list(panel().id)
        request.cachingMode = Cache.STATIC
        return if (CacheManager.containsKey(request.cacheKey))
            safeCall {
                request.call<ApiResult<Array<SmartLock>>>()
                    .result()?.toList()
            }
        else null
    }

    override fun hasCache(): Boolean {
        val request = DoorLocksService.list(panel().id)
        return CacheManager.containsKey(request.cacheKey)
    }

    override suspend fun removeCache() {
        val request = DoorLocksService.list(panel().id)
        CacheManager.removeData(request.cacheKey)
    }

    override suspend fun toCache(items: List<SmartLock>) {
        // Wrapping the items in an ApiResult gives the stored JSON the same shape that fromCache
        // reads back. If no JsonSerializer is found, or write yields null, nothing is stored.
        val result = ApiResult(data = items)
        val serializer = Serializer.get(JsonSerializer::class) as JsonSerializer?
        serializer?.write(result)?.apply {
            val request = DoorLocksService.list(panel().id)
            CacheManager.setString(request.cacheKey, this, expired = 315360000000L, scheme = ".json")
        }
    }
}
