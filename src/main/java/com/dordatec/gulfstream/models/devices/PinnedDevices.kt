/*
 * Resolves a panel's pinned-device slots into devices, trimming pins beyond the panel's limit and,
 * in one agreement state, pins whose device is missing, then saving the current agreement. Both
 * public functions walk every slot through unpackDevice; one collects the matches and the other
 * only prunes.
 */
package com.dordatec.gulfstream.models.devices

import com.dordatec.gulfstream.models.agreementFor
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.panel.PanelHolderList

/**
 * Pads the result with empty pins up to a multiple of spanCount, which must be positive. For
 * example, 5 devices with spanCount 3 leave remainder 2 and get one filler, while 6 devices get
 * none.
 */
fun PanelHolderList<DevicePin>.unpackPinnedDevicesWithSpanCount(
    devices: List<BaseDevice>,
    spanCount: Int
): List<BaseDevice> = unpackPinnedDevices(devices).toMutableList().apply {
    val total = size
    val empty = total % spanCount
    val emptyCount = (spanCount - empty) % spanCount
    if (emptyCount > 0) for (i in 1..emptyCount) add(DevicePin.createEmpty())
}

fun PanelHolderList<DevicePin>.unpackPinnedDevices(devices: List<BaseDevice>): List<BaseDevice> {

    val panel = this.panel?.invoke() ?: return emptyList()

    if (panel === Agreement.NO_PANEL) return emptyList()

    removeOverflowPinnedItems()

    // Slots are visited by index while unpackDevice may shrink the list, and indices past the end
    // yield null.
    val result = ArrayList<BaseDevice>().apply {
        for (i in 0 until panel.maxPinnedDevices) {
            unpackDevice(i, devices)?.let { device -> add(device) }
        }
    }

    // send updated holder to agreement
    currentAgreement().save()

    return result
}

fun PanelHolderList<DevicePin>.cleanupPinnedDevices(devices: List<BaseDevice>) {

    val panel = this.panel?.invoke() ?: return

    if (panel === Agreement.NO_PANEL) return

    removeOverflowPinnedItems()

    for (i in 0 until panel.maxPinnedDevices) {
        unpackDevice(i, devices)
    }

    // send updated holder to agreement
    currentAgreement().save()
}

private fun PanelHolderList<DevicePin>.removeOverflowPinnedItems() {
    val panel = this.panel?.invoke() ?: return
    if (size > panel.maxPinnedDevices) {
        val maxPinnedDevices = panel.maxPinnedDevices
        while (maxPinnedDevices < size) removeAt(maxPinnedDevices)
    }
}

private fun PanelHolderList<DevicePin>.unpackDevice(position: Int, devices: List<BaseDevice>): BaseDevice? {
    val pin = getOrNull(position) ?: return null
    val panel = this.panel?.invoke() ?: return null
    var device: BaseDevice? = null

    // Pins without a type, or whose loadOperation the panel does not support, are never matched.
    if (pin.type != null && panel.support(pin.type!!.loadOperation)) {
        for (data in devices) {
            if (data.type == pin.type && data.serial == pin.id) {
                device = data
                break
            }
        }
    }

    // drop pins whose device is gone once the agreement state id is 2
    if (device == null && agreementFor(panel.agreementId).state?.id == 2) {
        removeAt(position)
        // Retries the same index, since the next pin has shifted into it.
        return unpackDevice(position, devices)
    }

    return device
}
