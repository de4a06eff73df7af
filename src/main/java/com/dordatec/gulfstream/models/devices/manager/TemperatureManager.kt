/*
 * Fetches a panel's temperature readings and keeps a JSON file cache of them. loadList sends the
 * temperature call through a HoneywellProcessor, which polls until the operation ends. It then
 * turns the operation into an ApiResult and, on success, stamps the device store's last update
 * time and saves the current agreement. onContinueLoad resumes an unfinished processor run and
 * reloads once a readings operation completes. The cache methods all key the file by
 * KEY_TEMPERATURE, the panel's agreementId and the panel's id. fromCache reads the file itself,
 * while writing, removing and checking go through HoneywellCacheUtils.
 */
package com.dordatec.gulfstream.models.devices.manager

import com.google.gson.reflect.TypeToken
import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer
import com.briletec.utils.CacheManager
import com.briletec.utils.FileUtils
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.Temperature
import com.dordatec.gulfstream.models.devices.TemperatureOperation
import com.dordatec.gulfstream.models.devices.Temperatures
import com.dordatec.gulfstream.models.devices.manager.core.BaseDeviceManager
import com.dordatec.gulfstream.models.devices.manager.core.QueueProvider
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.models.panel.Status
import com.dordatec.gulfstream.server.TransmitterService
import com.dordatec.gulfstream.server.data.ApiResult

import java.io.StringReader

class TemperatureManager(
    panel: () -> Panel,
    parent: QueueProvider?
) : BaseDeviceManager<Temperature>(panel, DeviceType.TEMPERATURE, parent) {

    override suspend fun loadList(): ApiResult<List<Temperature>>? {
        val processor = HoneywellProcessor<TemperatureOperation>(panel, OperationType.GET_TEMPERATURE_READINGS)
        val response = processor.start<ApiResult<TemperatureOperation>>(
            TransmitterService.callTemperature(
                transmitterId = panel().id
            )
        ) ?: return null
        // A reply with no operation keeps the transport code and message and carries no readings.
        val operation = response.data ?: return ApiResult(response.code, response.msg, null)
        if (operation.status == Status.SUCCESS) {
            // This requires the panel's deviceStore to hold an entry for this device type; a
            // missing entry throws here.
            panel().deviceStore[deviceType]!!.lastUpdateMillis = System.currentTimeMillis()
            currentAgreement().save()
        }
        // Success is mapped to code 0, and any other status returns the operation's errorCode. The
        // operation's description takes priority over the transport message.
        return ApiResult(
            code = if (operation.status == Status.SUCCESS) 0 else operation.errorCode,
            msg = operation.description ?: response.msg,
            data = operation.data
        )
    }

    override fun onContinueLoad() {
        // The callback receives the operation type. Only a finished GET_TEMPERATURE_READINGS
        // operation triggers reload(); other types are ignored.
        HoneywellProcessor.continueLoad(panel = panel()) { operation ->
            if (operation == OperationType.GET_TEMPERATURE_READINGS) {
                reload()
            }
        }
    }

    override suspend fun fromCache(): Temperatures? {
        val file = CacheManager.getFile(HoneywellCacheUtils.buildKey(KEY_TEMPERATURE, panel().agreementId, panel().id))
        // A missing file, a missing JSON serializer or unreadable text each yield null rather than
        // an error.
        if (file == null || !file.exists()) return null
        val serializer = Serializer.get(JsonSerializer::class) ?: return null
        val text = FileUtils.readFile(file) ?: return null
        // The TypeToken keeps Temperatures' generic type so the serializer can build the right
        // object.
        return serializer.read(StringReader(text), object : TypeToken<Temperatures>() {}.type) as Temperatures?
    }

    override suspend fun removeCache() {
        HoneywellCacheUtils.removeCache(panel().agreementId, panel().id, KEY_TEMPERATURE)
    }

    override suspend fun toCache(items: List<Temperature>) {
        HoneywellCacheUtils.writeCache(items, panel().agreementId, panel().id, KEY_TEMPERATURE)
    }

    override fun hasCache(): Boolean = HoneywellCacheUtils.hasCache(panel().agreementId, panel().id, KEY_TEMPERATURE)

    companion object {
        const val KEY_TEMPERATURE = "temperature-"
    }
}
