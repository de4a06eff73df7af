/*
 * Error callback that ignores the throwable itself and just tells the first arming manager, if
 * present, that data changed.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.models.devices.manager.ArmManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager

private object TotalRefreshErrorHandler : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        DevicesManager.current().devices.filterIsInstance<ArmManager>().firstOrNull()?.notifyDataChanged()
    }
}
