/*
 * Fetches a panel's IP camera list from the server and keeps it in a JSON cache entry for the base
 * device manager. Every cache operation takes its key from a freshly built request for the current
 * panel id, so reads, writes, checks and removal all address one entry. Renames edit the held
 * list, then rewrite that entry.
 */
package com.dordatec.gulfstream.models.devices.manager

import com.briletec.requests.data.Cache
import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer
import com.briletec.utils.CacheManager
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.manager.core.BaseDeviceManager
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.server.requests.AppRequest
import com.dordatec.gulfstream.utils.trySafely
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext

class IpCameraManager(panel: () -> Panel) : BaseDeviceManager<IpCamera>(
    panel = panel,
    deviceType = DeviceType.IP_CAMERA
) {

    override suspend fun fromCache(): List<IpCamera>? {
        val request = buildRequest()
        request.cachingMode = Cache.STATIC
        // On a miss, null is returned without making the call, so a missing entry is told apart
        // from an empty list.
        return if (CacheManager.containsKey(request.cacheKey)) safeCall {
            request.call<ApiResult<Array<IpCamera>?>>().result()?.toList()
        } else null
    }

    override suspend fun removeCache() {
        CacheManager.removeData(buildRequest().cacheKey)
    }

    override suspend fun toCache(data: List<IpCamera>) {
        // Cached for ten years
        Serializer.get(JsonSerializer::class)
            ?.write(ApiResult(data = data))
            ?.let { CacheManager.setString(buildRequest().cacheKey, it, 315360000000L, ".json") }
    }

    override suspend fun loadList(): ApiResult<List<IpCamera>>? {
        val response = safeCall {
            // A null camera array in the result becomes an empty list, not null.
            buildRequest().call<ApiResult<Array<IpCamera>?>>().data?.transform { it?.toList().orEmpty() }
        }

        // Only on success is the device type's update time stamped, the panel's cameras reconciled
        // against a mutable copy of the new list, and the agreement saved.
        if (response?.isSuccess() == true) {
            panel().deviceStore[deviceType]!!.lastUpdateMillis = System.currentTimeMillis()
            response.data?.let { panel().cleanUpIpCameras(it.toMutableList()) }
            currentAgreement().save()
        }

        return response
    }

    override fun hasCache(): Boolean = CacheManager.containsKey(buildRequest().cacheKey)

    private fun buildRequest(): AppRequest = IpCamerasService.ipCameras(panel().id, false)

    /**
     * onFinish runs once changeName completes, whether it succeeds, fails or is cancelled, and is
     * wrapped in trySafely.
     */
    fun jvmChangeName(cameraId: Int, name: String, onFinish: () -> Unit): DisposableHandle = GlobalScope.launchHere {
        changeName(cameraId, name)

    }.invokeOnCompletion {
        trySafely { onFinish() }
    }

    suspend fun changeName(cameraId: Int, name: String) {
        // An unknown id or unset list changes nothing.
        val ipCamera = data.value?.find { it.id == cameraId } ?: return
        ipCamera.name = name
        data.value = data.value

        // The whole list is rewritten to the cache on the IO dispatcher.
        withContext(Dispatchers.IO) {
            data.value?.let { toCache(it) }
        }
    }
}
