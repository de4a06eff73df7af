/*
 * Lists the device types that can be added and opens the matching setup screen when one is tapped.
 * The moxy-injected presenter supplies the types through init, and the adapter reports taps back
 * through onClick. The choice is made by the string resource id of the tapped item.
 */
package com.dordatec.gulfstream.screens.smartlocks

import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.os.Bundle
import com.briletec.ui.utils.showActivity
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.AddDeviceAdapter
import com.dordatec.gulfstream.databinding.ActivityAddDeviceBinding
import com.dordatec.gulfstream.models.Device
import com.dordatec.gulfstream.presenters.smartlocks.AddDevicePresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.screens.ipcameras.AddCameraContractActivity
import com.dordatec.gulfstream.views.AddDeviceView
import moxy.presenter.InjectPresenter

class AddDeviceActivity : ProtectedActivity2<ActivityAddDeviceBinding>(R.layout.activity_add_device), AddDeviceView {

    @InjectPresenter
    lateinit var presenter: AddDevicePresenter

    lateinit var adapter: AddDeviceAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The list starts empty and is filled only when the presenter calls init.
        adapter = AddDeviceAdapter(applicationContext, mutableListOf(), ::onClick)
        binding.rvItems.adapter = adapter
    }

    override fun init(devices: List<Device>) {
        adapter.animateTo(devices)
    }

    fun onClick(item: Device?) {
        // A null item or any nameId other than the two below does nothing.
        when (item?.nameId) {
            R.string.smart_lock -> {
                // CLEAR_TOP reuses an existing instance of the target screen in the back stack
                // instead of stacking a duplicate on it.
                showActivity(AddSmartLockContractActivity::class, null, FLAG_ACTIVITY_CLEAR_TOP, -1)
            }
            R.string.ip_camera -> {
                showActivity(AddCameraContractActivity::class, null, FLAG_ACTIVITY_CLEAR_TOP, -1)
            }
        }
    }
}
