/*
 * Describes a switch device as a data class whose mutable fields back the BaseDevice properties;
 * state defaults to NOT_SUPPORTED.
 */
package com.dordatec.gulfstream.models.devices

import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.devices.manager.core.LoadState

data class SwitchModel(
    var id: String? = null,
    var name: String? = null,
    var relayKind: RelayKind? = null,
    var state: SwitchState? = SwitchState.NOT_SUPPORTED,
    var icon: Icon? = null
) : BaseDevice {

    /**
     * A null id becomes the text "null", because toString is called on the nullable value.
     */
    override val serial: String
        get() = id.toString()

    override val type: DeviceType
        get() = DeviceType.SWITCH

    override val image: Icon?
        get() = icon

    override val label: String?
        get() = name

    override var loadState: LoadState = LoadState.NONE

    /**
     * The icon is fixed and does not follow state.
     */
    override val iconId: Int
        get() = R.drawable.ic_dev_garage_close

}
