package com.dordatec.gulfstream.models

import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.Temperature

/**
 * A gas leak sensor: a panel sensor that also reports the temperature where it stands.
 */
class GasLeakSensor : Temperature() {
    override val type: DeviceType
        get() = DeviceType.GAS_LEAK
    override val iconId: Int
        get() = R.drawable.devices_icn_temperature
}
