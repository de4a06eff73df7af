/*
 * Reloads the first panel-info manager among current devices and waits for completion; does
 * nothing if none exists.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.models.devices.manager.PanelInfoManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager

suspend fun panelInfoLoad() {
    DevicesManager.current().devices.filterIsInstance<PanelInfoManager>().firstOrNull()?.reload()?.join()
}
