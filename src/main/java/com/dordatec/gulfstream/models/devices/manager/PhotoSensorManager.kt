/*
 * Manages a panel's camera list: a JSON copy kept in CacheManager under the cameras request's
 * cacheKey, and a network load that records its progress on the panel. loadList marks the
 * operation IN_PROGRESS, saves the current agreement, calls TransmitterService.cameras, then
 * stores SUCCESS or ERROR and saves again. needCallActualCameras carries state between loads and
 * picks the request's second argument.
 */
package com.dordatec.gulfstream.models.devices.manager

import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer
import com.briletec.utils.CacheManager
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.manager.core.BaseDeviceManager
import com.dordatec.gulfstream.models.devices.manager.core.QueueProvider
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.models.panel.Status
import com.dordatec.gulfstream.models.videos.Camera
import com.dordatec.gulfstream.models.videos.CamerasData
import com.dordatec.gulfstream.server.TransmitterService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result

class PhotoSensorManager(panel: () -> Panel, parent: QueueProvider?) :
    BaseDeviceManager<Camera>(panel, DeviceType.CAMERA, parent) {
    /**
     * Starts true and is cleared after the first successful load, so later loads pass true to
     * TransmitterService.cameras.
     */
    var needCallActualCameras = true

    override fun hasCache() = CacheManager.containsKey(TransmitterService.cameras(panel().id,false).cacheKey)

    override suspend fun fromCache() = TransmitterService.cameras(panel().id,false).run {
        cacheMode = 1
        // Without a cache entry, no call is made and null is returned; safeCall also gives null on
        // failure.
        if(CacheManager.containsKey(cacheKey)){
            safeCall { call<ApiResult<CamerasData>>().result()?.cameras }
        }else{
            null
        }
    }

    override suspend fun removeCache() {
        CacheManager.removeData(TransmitterService.cameras(panel().id,false).cacheKey)
    }

    /**
     * Items are wrapped in ApiResult and CamerasData, the shape fromCache reads back; if no
     * JsonSerializer is registered, nothing is written.
     */
    override suspend fun toCache(items: List<Camera>) {
        (Serializer.get(JsonSerializer::class) as JsonSerializer?)?.write(ApiResult(data = CamerasData(items)))?.let {
            // Cached camera list is kept for ten years
            CacheManager.setString(TransmitterService.cameras(panel().id,false).cacheKey, it, 10L * 365L * 24L * 3_600L * 1000L, ".json")
        }
    }

    override suspend fun loadList(): ApiResult<List<Camera>>? {
        // The in-progress state is saved before the request, so it is stored while the call runs.
        panel().statusStartTime = System.currentTimeMillis()
        panel().operationType = OperationType.GET_CAMERAS
        panel().opStatus = Status.IN_PROGRESS
        currentAgreement().save()
        val actualData = safeCall {
            TransmitterService.cameras(panel().id,!needCallActualCameras).call<ApiResult<CamerasData>>().data
        }
        // When safeCall yields null, the status is set to ERROR and null is returned.
        if (actualData == null) {
            panel().opStatus = Status.ERROR
            currentAgreement().save()
        }
        return actualData?.let {
            if (it.isSuccess()) {
                // The !! requires deviceStore to hold an entry for this device type, or this
                // throws.
                panel().deviceStore[deviceType]!!.lastUpdateMillis = System.currentTimeMillis()
                panel().operationType = OperationType.UNKNOWN
                needCallActualCameras = false
            }
            panel().opStatus = if (it.isSuccess()) Status.SUCCESS else Status.ERROR
            currentAgreement().save()
            // The result's code and msg are kept, and a null CamerasData gives null cameras.
            ApiResult<List<Camera>>(code = it.code, msg = it.msg, data = it.data?.cameras)
        }
    }
}
