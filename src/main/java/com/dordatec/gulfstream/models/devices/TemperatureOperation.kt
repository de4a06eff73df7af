package com.dordatec.gulfstream.models.devices

import com.dordatec.gulfstream.models.panel.Operation

/**
 * The progress of a temperature reading; [data] holds the readings once it has succeeded.
 */
class TemperatureOperation : Operation() {

    private var result: Temperatures? = null

    val data: Temperatures?
        get() = result
}
