/*
 * Adapts a switch model for display by exposing its id as the serial, a garage icon that depends
 * on detection, and a name that becomes empty when absent.
 */
package com.dordatec.gulfstream.viewmodels

import android.graphics.drawable.Drawable
import com.briletec.ui.utils.drawable
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.devices.SwitchModel
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.models.devices.manager.core.currentDevices
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.utils.Identifiable

data class SwitchViewModel(
    var data: SwitchModel
) : Identifiable {
    override val serial: String
        get() = data.id.toString()

    val icon: Drawable
        get() = drawable(if (data.isDetected) R.drawable.ic_dev_garage_close else R.drawable.ic_dev_garage_undetected)

    val name: String
        get() = data.name ?: ""

    /**
     * Both must hold: the model is mid-load and the current device manager has a gate-management
     * operation running or enqueued.
     */
    val changeInProgress: Boolean
        get() = data.loadState == LoadState.IN_PROGRESS && currentDevices().runOrEnqueuedAtLeastOne(OperationType.MANAGE_GATES)

}
