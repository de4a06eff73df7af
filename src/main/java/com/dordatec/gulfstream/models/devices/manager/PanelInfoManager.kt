/*
 * Supplies the panel-info record for one panel: the cached copy is built from the panel's current
 * panelParams, and a fresh copy is fetched through TransmitterService.info. A fetched record is
 * written back by changing the panel parameters in the panel's agreement and saving it. Because
 * hasCache returns true and removeCache does nothing, a cached copy is always available.
 */
package com.dordatec.gulfstream.models.devices.manager

import com.dordatec.gulfstream.models.agreementFor
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.manager.core.BaseDeviceManager
import com.dordatec.gulfstream.models.devices.manager.core.QueueProvider
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.models.panel.PanelInfo
import com.dordatec.gulfstream.models.panel.PanelInfoDevice
import com.dordatec.gulfstream.server.TransmitterService
import com.dordatec.gulfstream.server.data.ApiResult

class PanelInfoManager(
    panel: () -> Panel, provider: QueueProvider
) : BaseDeviceManager<PanelInfoDevice>(panel, DeviceType.PANEL_INFO, provider) {

    override fun hasCache() = true

    override suspend fun fromCache() = listOf(PanelInfoDevice(panel().panelParams))

    override suspend fun removeCache() {}

    /**
     * Only the first item is used; an empty list or a null panelInfo leaves the agreement
     * unchanged and unsaved.
     */
    override suspend fun toCache(items: List<PanelInfoDevice>) {
        val manager = agreementFor(panel().agreementId)
        items.firstOrNull()?.panelInfo?.let { panelInfo ->
            manager.changePanelParams(panelInfo, panel().id)
            manager.setHasHardwareInCurrentPanel(true)
            manager.save()
        }
    }

    /**
     * A non-null PanelInfo becomes a one-element list, and a null one becomes an empty list.
     */
    override suspend fun loadList() = TransmitterService.info(panel().id,false).call<ApiResult<PanelInfo>>().data?.transform { panelInfo ->
        panelInfo?.let { listOf(PanelInfoDevice(it)) }.orEmpty()
    }
}
