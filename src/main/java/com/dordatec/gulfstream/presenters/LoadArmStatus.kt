/*
 * Refreshes the arming state through the current ArmManager, picking a full reload or a
 * quick-status update by what the panel supports.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.devices.manager.ArmManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.panel.OperationType

suspend fun MainPresenter.armStatusLoad() {
    val supportArmingTotal = currentPanel().supportArmingTotal()
    // Both branches need arming-total support: a full reload when the panel can also report arming
    // status, otherwise a quick status. With no ArmManager, nothing runs.
    if (supportArmingTotal && currentPanel().support(OperationType.GET_ARMING_STATUS)) {
        (DevicesManager.current().devices.firstOrNull { it is ArmManager } as ArmManager?)?.reload()?.join()
    } else if (currentPanel().supportArmingTotal()) {
        (DevicesManager.current().devices.firstOrNull { it is ArmManager } as ArmManager?)?.updateQuickStatus()?.join()
    }
}
