/*
 * Manages a panel's switches: it fetches them through SwitchesService, keeps only button relays,
 * and mirrors the list in CacheManager. The cache read, write, check and removal each rebuild the
 * list request for the current panel id, so all of them address the same cache key. A successful
 * load records the update time and saves the current agreement. State changes run per serial
 * through startDeviceTask, and their jobs are kept in changeStateJobs.
 */
package com.dordatec.gulfstream.models.devices.manager

import com.briletec.requests.data.Cache
import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer
import com.briletec.utils.CacheManager
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.RelayKind
import com.dordatec.gulfstream.models.devices.SwitchModel
import com.dordatec.gulfstream.models.devices.manager.core.BaseDeviceManager
import com.dordatec.gulfstream.models.devices.manager.core.QueueProvider
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.server.SwitchesService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.utils.removeAll
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job

class SwitchManager(panel: () -> Panel, parent: QueueProvider? = null) :
    BaseDeviceManager<SwitchModel>(panel, DeviceType.SWITCH, parent) {

    override suspend fun fromCache() = SwitchesService.list(panel().id).apply { cachingMode = Cache.STATIC }
        .let {
            // The request is called only when its key is already cached, so a cache miss returns
            // null without calling the server.
            if (CacheManager.containsKey(it.cacheKey)) safeCall {
                it.call<ApiResult<Array<SwitchModel>>>().result()?.toList()
            } else null
        }

    override suspend fun removeCache() {
        SwitchesService.list(panel().id).let { CacheManager.removeData(it.cacheKey) }
    }

    override suspend fun toCache(items: List<SwitchModel>) {
        ApiResult(data = items).let { (Serializer.get(JsonSerializer::class) as JsonSerializer?)?.write(it) }?.let { data ->
            // Cached for ten years
            SwitchesService.list(panel().id).let { CacheManager.setString(it.cacheKey, data, 315360000000L, ".json") }
        }
    }

    override suspend fun loadList(): ApiResult<List<SwitchModel>>? = safeCall {
        val request = SwitchesService.list(panel().id)
        request.call<ApiResult<Array<SwitchModel>>>().data?.transform {
            // Null data becomes an empty list. Any relayKind other than BUTTON is dropped.
            it?.toList()?.filter { it.relayKind == RelayKind.BUTTON }.orEmpty()
        }
    }.also {
        if (it?.isSuccess() == true) {
            // The `!!` requires the store to already hold an entry for this device type.
            panel().deviceStore[deviceType]!!.lastUpdateMillis = System.currentTimeMillis(); currentAgreement().save()
        }
    }

    override fun hasCache() = SwitchesService.list(panel().id).let { CacheManager.containsKey(it.cacheKey) }

    /**
     * Jobs are keyed by serial, so saveJob and restoreJob let startDeviceTask find the job for
     * that switch.
     */
    val changeStateJobs: MutableMap<String, Job> = mutableMapOf()

    fun changeState(serial: String) = startDeviceTask(
        type = OperationType.MANAGE_GATES,
        serial = serial,
        saveJob = { changeStateJobs[serial] = it },
        restoreJob = { changeStateJobs[serial] },
        block = {
            val item = data.value?.find { it.serial == serial } ?: return@startDeviceTask null
            safeCall { SwitchesService.changeState(item.id.orEmpty()).call<ApiResult<Array<SwitchModel>>>().data }?.let { state ->
                GlobalScope.launchUI { changeStateJobs.removeAll { !it.value.isActive } }
                // Code 1002 is reported as success
                ApiResult(if (state.code == 1002) 0 else state.code, state.msg, item)
            }
        }
    )
}
