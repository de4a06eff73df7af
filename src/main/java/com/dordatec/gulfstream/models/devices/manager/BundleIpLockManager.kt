/*
 * Keeps the list of bundle camera locks for one panel. The list comes from the paired-devices
 * request built from the panel's id, and that request's cache key also backs every cache method.
 * toCache wraps the items in an ApiResult and stores them as JSON under that key. fromCache
 * replays the request with cacheMode set to 1, but only when the key is already present. loadList
 * fetches a fresh list, and on success it stamps the store's update time and saves the current
 * agreement.
 */
package com.dordatec.gulfstream.models.devices.manager

import com.briletec.utils.CacheManager
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.devices.BundleCameraLock
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.manager.core.BaseDeviceManager
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.server.PairsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer

class BundleIpLockManager(panel: () -> Panel) : BaseDeviceManager<BundleCameraLock>(panel, DeviceType.BUNDLE_CAMERA_LOCK) {

    override fun hasCache(): Boolean {
        return CacheManager.containsKey(buildRequest().cacheKey)
    }

    override suspend fun fromCache(): List<BundleCameraLock>? {
        val request = buildRequest()
        // The cache mode must be set before the call, so this request reads the stored entry
        // rather than the value from a plain fetch.
        request.cacheMode = 1
        return if (CacheManager.containsKey(request.cacheKey)) {
            safeCall { request.call<ApiResult<Array<BundleCameraLock>>>().result<Array<BundleCameraLock>>()?.toList() }
        } else {
            null
        }
    }

    override suspend fun toCache(items: List<BundleCameraLock>) {
        // The data is wrapped in the same ApiResult shape that fromCache parses, so a cached list
        // reads back like a response from the server.
        val apiResult = ApiResult(data = items)
        Serializer[JsonSerializer::class]?.write(apiResult)?.let {
            // Lifetime of ten years in milliseconds
            CacheManager.setString(buildRequest().cacheKey, it, 315360000000L, ".json")
        }
    }

    override suspend fun removeCache() {
        CacheManager.removeData(buildRequest().cacheKey)
    }

    override suspend fun loadList(): ApiResult<List<BundleCameraLock>>? {
        val apiResult = safeCall {
            (buildRequest().call<ApiResult<Array<BundleCameraLock>>>().data as ApiResult<Array<BundleCameraLock>>?)
                ?.transform { locks: Array<BundleCameraLock>? -> locks?.toList().orEmpty() }
        }

        if (apiResult?.isSuccess() == true) {
            // This expects the panel's device store to already have an entry for this device type,
            // because the `!!` throws otherwise.
            panel().deviceStore[deviceType]!!.lastUpdateMillis = System.currentTimeMillis()
            currentAgreement().save()
        }

        return apiResult
    }

    /**
     * The panel supplier runs on each call, so the key follows whichever panel is current.
     */
    private fun buildRequest() = PairsService.pairedDevices(panel.invoke().id)
}
