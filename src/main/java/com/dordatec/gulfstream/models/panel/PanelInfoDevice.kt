/*
 * Presents PanelInfo as a BaseDevice of type PANEL_INFO so panel information can sit among
 * devices, with a fixed label, no image and an icon id of 0.
 */
package com.dordatec.gulfstream.models.panel

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.manager.core.LoadState

data class PanelInfoDevice(val panelInfo: PanelInfo) : BaseDevice {
    override val type: DeviceType
        get() = DeviceType.PANEL_INFO
    override val label: String
        get() = string(R.string.panel)
    /**
     * Uses the class's simple name, so every instance reports the same serial, not one from the
     * panel.
     */
    override val serial: String?
        get() = this::class.simpleName
    override val image: Nothing?
        get() = null
    /**
     * Starts as NONE and is the only member a caller can change.
     */
    override var loadState: LoadState = LoadState.NONE
    override val iconId: Int
        get() = 0
}
