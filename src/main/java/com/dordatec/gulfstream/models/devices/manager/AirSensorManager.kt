/*
 * Keeps the air quality sensor list of one panel, loading it from TransmitterService and storing
 * it through HoneywellCacheUtils under the panel's agreement id, panel id and KEY_AIR_SENSORS.
 * Each override reads the panel through the lambda, so it always uses the current panel.
 */
package com.dordatec.gulfstream.models.devices.manager

import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.air.AirQualitySensor
import com.dordatec.gulfstream.models.devices.air.AirQualitySensors
import com.dordatec.gulfstream.models.devices.manager.core.BaseDeviceManager
import com.dordatec.gulfstream.models.devices.manager.core.QueueProvider
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.server.TransmitterService
import com.dordatec.gulfstream.server.data.ApiResult

class AirSensorManager(panel: () -> Panel, parent: QueueProvider?
) : BaseDeviceManager<AirQualitySensor>(panel, DeviceType.AIR_QUALITY_SENSOR, parent) {

    override suspend fun fromCache(): List<AirQualitySensor>? =
        HoneywellCacheUtils.readCache<AirQualitySensors>(panel().agreementId, panel().id, KEY_AIR_SENSORS)

    override suspend fun removeCache() {
        HoneywellCacheUtils.removeCache(panel().agreementId, panel().id, KEY_AIR_SENSORS)
    }

    override suspend fun toCache(items: List<AirQualitySensor>) {
        HoneywellCacheUtils.writeCache(items, panel().agreementId, panel().id, KEY_AIR_SENSORS)
    }

    /**
     * Yields null when safeCall yields null, and then skips the bookkeeping below.
     */
    override suspend fun loadList(): ApiResult<List<AirQualitySensor>>? = safeCall {
        return@safeCall TransmitterService
            .callAirSensors(panel().id)
            .call<ApiResult<AirQualitySensors>>()
            .data
    }?.let {
        if (it.isSuccess()) {
            // Marks the update time only on success; the !! needs deviceStore to hold an entry for
            // this device type.
            panel().deviceStore[deviceType]!!.lastUpdateMillis = System.currentTimeMillis()
            currentAgreement().save()
        }
        // Hands back a fresh copy of the loaded result
        ApiResult<List<AirQualitySensor>>(it.code, it.msg, it.data)
    }

    override fun hasCache(): Boolean =
        HoneywellCacheUtils.hasCache(panel().agreementId, panel().id, KEY_AIR_SENSORS)

    override fun onContinueLoad() {
        // Only a GET_AIR_QUALITY operation triggers reload; other operation types are ignored.
        HoneywellProcessor.continueLoad(panel()) {
            if (it == OperationType.GET_AIR_QUALITY) reload()
        }
    }

    companion object {
        /**
         * Every cache call here uses this one key, so reads, writes, removals and checks all stay
         * on the same entry.
         */
        const val KEY_AIR_SENSORS = "airSensors-"
    }
}
