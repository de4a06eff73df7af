/*
 * Common shape of a device: a mutable load state, a type, an icon resource id, an optional image
 * and label, with serial coming from Identifiable; isDetected is true unless an implementer
 * overrides it.
 */
package com.dordatec.gulfstream.models.devices

import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.models.utils.Identifiable
import java.io.Serializable

interface BaseDevice : Identifiable, Serializable {

    var loadState: LoadState

    val type: DeviceType

    val iconId: Int

    val image: Icon?

    val label: String?

    val isDetected: Boolean
        get() = true
}
