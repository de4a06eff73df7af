/*
 * Shows one device's controls and a last-update label, and keeps both in step with the device
 * manager for that device's type. The current device lives in the fragment arguments under
 * "device". Each data emission that contains this serial overwrites that argument and redraws the
 * holder. Each state emission sets the swipe-refresh spinner and redraws the holder's current
 * item. Nothing is drawn until onActivityCreated creates the holder, because every redraw goes
 * through deviceHolder?.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.view.View
import com.briletec.ui.utils.string
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.holders.DeviceHolder
import com.dordatec.gulfstream.databinding.FragmentDeviceControlBinding
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.DevicePin
import com.dordatec.gulfstream.models.devices.manager.core.devicesByType

class DeviceControlFragment :
    ToolbarFragment2<FragmentDeviceControlBinding>(R.layout.fragment_device_control),
    DeviceFragment.DeviceUpdatable {

    private var deviceHolder: DeviceHolder? = null

    /**
     * Throws if the panel's device store has no entry for this device's type.
     */
    private val lastUpdate: Long
        get() = ObjectManager.actualPanel.deviceStore[device.type]!!.lastUpdateMillis

    /**
     * This is read from the arguments on every access, so a device stored by updateDevice(device)
     * is what later reads return.
     */
    private val device: BaseDevice
        get() = requireNotNull(arguments?.getObject("device")) { "Device must not be null" }

    override fun onViewCreated(view: View, inState: Bundle?) {
        super.onViewCreated(view, inState)
        val devicesManager = devicesByType(device.type)
        // Emissions whose list is null, or does not contain this serial, are ignored, so updates
        // for other devices of the same type leave this view alone.
        devicesManager?.data?.observe(viewLifecycleOwner, { data ->
            data?.find { it.serial == device.serial } ?: return@observe
            updateDevice(data.find { it.serial == device.serial })
        })
        // The state can change with no new data, so the held item is redrawn to let the label
        // switch to or from the updating text.
        devicesManager?.state?.observe(viewLifecycleOwner, {
            binding.srlItems.isRefreshing = devicesManager.totalInProgress
            updateDevice()
        })
    }

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)
        deviceHolder = DeviceHolder(binding.vDevice, true)
        updateDeviceInternal(device)
        // Pull-to-refresh reloads the whole manager for this type, not only this device.
        binding.srlItems.setOnRefreshListener { devicesByType(device.type)?.reload() }
    }

    override fun updateDevice() {
        deviceHolder?.item?.let { updateDeviceInternal(it as BaseDevice) }
    }

    override fun updateDevice(device: BaseDevice?) {
        // The argument is written before the null check, so even a null device replaces the stored
        // one.
        arguments?.putSerializable("device", device)
        device ?: return
        updateDeviceInternal(device)
    }

    private fun updateDeviceInternal(device: BaseDevice) {
        deviceHolder?.update(device)
        // A null serial is checked as an empty string, and a type with no manager counts as not in
        // progress.
        val inProgress = devicesByType(device.type)?.inProgress(device.serial.orEmpty()) ?: false
        binding.tvLastUpdate.text = if (!inProgress) DevicePin.buildLastUpdate(currentAgreement(), lastUpdate) else string(R.string.info_updating)
    }
}
