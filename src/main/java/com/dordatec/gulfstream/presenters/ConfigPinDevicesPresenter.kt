/*
 * Builds the rows for a pin-configuration screen from the main group's devices and the current
 * panel's pins, and writes a new pin selection back. On first attach, when devices exist,
 * buildList assembles these rows in order: a header, the pinned devices, an info row, a second
 * header, then the unpinned devices. It hands them to the view's init. save replaces the panel's
 * pins with the given devices, notifies the main group and asks the view to exit.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.DevicePin
import com.dordatec.gulfstream.models.devices.manager.core.currentDevices
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.viewmodels.pinned.ConfigPinDeviceViewModel
import com.dordatec.gulfstream.viewmodels.pinned.HeadInfoViewModel
import com.dordatec.gulfstream.viewmodels.pinned.PinDeviceInfoViewModel
import com.dordatec.gulfstream.views.ConfigPinDevicesView

import moxy.InjectViewState

@InjectViewState
class ConfigPinDevicesPresenter : AppPresenter<ConfigPinDevicesView>() {

    /**
     * Mixed row models; buildList only appends here, so the list is never cleared between builds.
     */
    private val allItems = mutableListOf<Any>()

    private fun getDevices(): List<BaseDevice>? {
        return currentDevices().mainGroup.devices.getValue()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val devices = getDevices()
        // With null or no devices, nothing is built and the view's init is never called.
        if (!devices.isNullOrEmpty()) {
            buildList()
        }
    }

    fun save(newPinnedItems: List<BaseDevice>) {
        currentPanel().pinnedDevices.apply {
            // Old pins are cleared first, so pins absent from newPinnedItems are dropped.
            clear()
            newPinnedItems.forEach {
                DevicePin.pin(currentPanel(), it)
            }
        }
        currentDevices().mainGroup.notifyDataChanged()
        viewState.exit()
    }

    private fun buildList() {
        val pinnedDevices = currentPanel().pinnedDevices
        val pinnedAsDevices = mutableListOf<ConfigPinDeviceViewModel>()
        val allPinnableDevices = mutableListOf<ConfigPinDeviceViewModel>()

        // Pinned devices keep the order of the pins
        pinnedDevices.forEach { pinnedDevice ->
            getDevices()
                ?.firstOrNull { device -> device.serial == pinnedDevice.id }
                ?.run { ConfigPinDeviceViewModel(this).apply { isPinned = true } }
                ?.also(pinnedAsDevices::add)
        }

        // Serials A, B, C with pins C, A give pinned rows C, A and pinnable row B.
        getDevices()?.forEach { device ->
            if (pinnedDevices.none { it.id == device.serial }) {
                allPinnableDevices.add(ConfigPinDeviceViewModel(device).apply { isPinned = false })
            }
        }

        allItems.add(HeadInfoViewModel(string(R.string.devices_on_main)))
        allItems.addAll(pinnedAsDevices)
        // Tells the info row whether any pinned device was matched.
        allItems.add(PinDeviceInfoViewModel(pinnedAsDevices.isNotEmpty()))
        allItems.add(HeadInfoViewModel(string(R.string.more_devices)))
        allItems.addAll(allPinnableDevices)

        viewState.init(allItems)
    }
}
