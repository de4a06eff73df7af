/*
 * Catalogues the device kinds the app knows, pairing each with a numeric id, a display order, a
 * name string resource, the provider that supplies it and the panel operation tied to loading it.
 * Pinned-device lookup only matches a pin whose type's loadOperation the panel supports.
 */
package com.dordatec.gulfstream.models.devices

import androidx.annotation.StringRes
import com.briletec.ui.utils.stringOrNull
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.devices.manager.core.Provider
import com.dordatec.gulfstream.models.panel.OperationType
import java.io.Serializable

enum class DeviceType(
    val id: Int,
    val orderId: Int,
    @StringRes val nameId: Int,
    val provider: Provider,
    val loadOperation: OperationType
) : Serializable {

    /**
     * orderId differs from id for some entries: IP_CAMERA has id 11 but orderId 8, which places it
     * ahead of AIR_QUALITY_SENSOR at 9. Six entries share orderId -1.
     */
    CAMERA(1, 1, R.string.photo_sensor, Provider.HONEYWELL, OperationType.WATCH_VIDEO),
    SMART_PLUG(2, 2, R.string.plug, Provider.HONEYWELL, OperationType.GET_SMART_PLUG_READINGS),
    TAG(3, 3, R.string.contactless_key, Provider.HONEYWELL, OperationType.GET_TAGS),
    SMOG(4, 4, R.string.smog_sensor, Provider.HONEYWELL, OperationType.UNKNOWN),
    WATER_LEAK(5, 5, R.string.water_sensor, Provider.HONEYWELL, OperationType.UNKNOWN),
    GAS_LEAK(6, 6, R.string.gas_sensor, Provider.HONEYWELL, OperationType.UNKNOWN),
    TEMPERATURE(7, 7, R.string.temperature, Provider.HONEYWELL, OperationType.GET_TEMPERATURE_READINGS),
    AIR_QUALITY_SENSOR(8, 9, R.string.air_sensor, Provider.HONEYWELL, OperationType.GET_AIR_QUALITY),
    BUNDLE_CAMERA_LOCK(9, -1, R.string.camera_lock, Provider.GLF, OperationType.GET_IP_CAMERAS),
    SMART_LOCK(10, -1, R.string.smart_lock, Provider.DANALOCK, OperationType.GET_DOOR_LOCKS),
    IP_CAMERA(11, 8, R.string.ip_camera, Provider.DAHUA, OperationType.GET_IP_CAMERAS),
    ARM(12, -1, R.string.arm_status, Provider.HONEYWELL, OperationType.GET_ARMING_STATUS),
    PANEL_INFO(13, -1, R.string.panel, Provider.HONEYWELL, OperationType.GET_HARDWARE_CAPABILITIES),
    SWITCH(14, -1, R.string.switch_device, Provider.HONEYWELL, OperationType.MANAGE_GATES),
    OTHER(999, -1, R.string.unknown, Provider.NONE, OperationType.UNKNOWN);

    /**
     * Resolves nameId through the stringOrNull helper, so the result is nullable.
     */
    val nameFormatted: String? get() = nameId.stringOrNull()
}
