/*
 * Hosts a device screen as a pager whose tabs depend on the device type and on the panel's
 * abilities, with the tab layout and the pager kept in step in both directions. In onCreate it
 * registers broadcast receivers that pass smart plug and lock state changes to the first matching
 * manager in the current DevicesManager. It observes the type manager's lastError, shows a
 * snackbar, then sets the error back to null. The scenarios page is found through the adapter's
 * fragment tag and is loaded only when its page is selected.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showSnackbar
import com.briletec.ui.utils.string
import com.briletec.utils.addOnPageChangeCallbacks
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.DevicePagerAdapter
import com.dordatec.gulfstream.databinding.FragmentDeviceBinding
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.DeviceTab
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.manager.LockManager
import com.dordatec.gulfstream.models.devices.manager.SmartPlugManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.devices.manager.core.TaskError
import com.dordatec.gulfstream.models.devices.manager.core.devicesByType
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.utils.addOnTabSelectedCallback

class DeviceFragment : ToolbarFragment2<FragmentDeviceBinding>(R.layout.fragment_device) {

    /**
     * The cast throws if the arguments are missing or hold no device.
     */
    private val device
        get() = arguments?.getSerializable("device") as BaseDevice

    /**
     * Gives null with fewer than two pages; with [CONTROL, SCENARIO] the count is 2 and page 1 is
     * returned if it is a ScenariosFragment.
     */
    private val scenariosFragment
        get() = if ((adapter?.count ?: 0) <= 1) null else fragment(1) as? ScenariosFragment

    private var adapter: DevicePagerAdapter? = null

    /**
     * Implemented by DeviceControlFragment to redraw its held device or take a new one.
     */
    interface DeviceUpdatable {
        fun updateDevice()
        fun updateDevice(device: BaseDevice?)
    }

    companion object {
        /**
         * Uses the "device" key that this fragment and DeviceControlFragment read.
         */
        fun buildArgs(device: BaseDevice) = bundle("device" to device)
    }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // Broadcasts without a serial are dropped, and a missing power extra counts as off.
        receiver({ intent ->
            val serial = intent?.getStringExtra("serial") ?: return@receiver
            onSmartPlugStatusChanged(serial, intent.getBooleanExtra("power", false))
        }, "com.dordatec.gulfstream.ACTION_SMART_PLUG_CHANGE_STATUS")
        receiver({ intent ->
            val serial = intent?.getStringExtra("serial") ?: return@receiver
            onSmartLockStatusChanged(serial, intent.getBooleanExtra("lock", false))
        }, "com.dordatec.gulfstream.ACTION_SMART_LOCK_CHANGE_STATUS")
    }

    private fun onSmartPlugStatusChanged(serial: String, powerOn: Boolean) {
        // Only the first SmartPlugManager receives the change; with none, nothing happens.
        DevicesManager.current().devices.filterIsInstance<SmartPlugManager>().firstOrNull()?.changeState(serial, powerOn)
    }

    private fun onSmartLockStatusChanged(serial: String, isLock: Boolean) {
        DevicesManager.current().devices.filterIsInstance<LockManager>().firstOrNull()?.changeState(serial, isLock)
    }


    override fun onViewCreated(view: View, inState: Bundle?) {
        super.onViewCreated(view, inState)
        devicesByType(device.type)?.lastError?.observe(viewLifecycleOwner, { onError(it) })
    }

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)
        toolbar?.title = device.type.nameFormatted
        // The tab callback moves the pager, and the listener below moves the tabs when the pager
        // is swiped.
        binding.tabLayout.addOnTabSelectedCallback(
            onTabSelected = { tab -> binding.viewpager.currentItem = tab.position }
        )
        binding.viewpager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))

        // Scenarios are fetched when their page is shown, not when the pager is built.
        binding.viewpager.addOnPageChangeCallbacks(
            onPageSelected = { position -> if (position == 1) scenariosFragment?.loadScenariosIfNeeded() }
        )

        val supportSPScenario = ObjectManager.actualPanel.support(OperationType.GET_SMART_PLUG_SCENARIOS)
        // The air quality check comes first; a smart plug gets the scenario tab only when the
        // panel supports GET_SMART_PLUG_SCENARIOS, otherwise it gets CONTROL alone.
        val tabs = when {
            device.type == DeviceType.AIR_QUALITY_SENSOR -> arrayOf(DeviceTab.AIR_SENSOR)
            device.type == DeviceType.SMART_PLUG && supportSPScenario -> arrayOf(DeviceTab.CONTROL, DeviceTab.SCENARIO)
            else -> arrayOf(DeviceTab.CONTROL)
        }

        adapter = DevicePagerAdapter(childFragmentManager, tabs, device)
        binding.viewpager.adapter = adapter
        // Only the CONTROL tab is added as selected, so the air sensor layout selects no tab
        // through this flag.
        tabs.forEach { tab ->
            binding.tabLayout.addTab(binding.tabLayout.newTab().apply {
                text = getString(tab.resId)
            }, tab == DeviceTab.CONTROL)
        }

        if (tabs.size == 1) {
            binding.tabLayout.visibility = View.GONE
        }
    }

    private fun onError(info: TaskError?) {
        // Without an answer it returns early, and lastError is not cleared.
        info?.answer ?: return
        scenariosFragment?.updateEnabled()
        val code = info.answer.code
        // Code 3104 always shows the fixed server-busy text; other codes show the server message
        // only when it is non-empty and the activity is not finishing.
        if (code == 3104) {
            activity?.showSnackbar(string(R.string.server_is_busy))
        } else if (activity?.isFinishing == false && info.answer.msgNonNull.isNotEmpty())
            activity?.showSnackbar(info.answer.msg)
        //Reset error
        devicesByType(device.type)?.lastError?.value = null
    }

    private fun fragment(number: Int): Fragment? {
        // The tag is built by the adapter from the pager and position; with no adapter the tag is
        // null.
        val tag = adapter?.fragmentTag(binding.viewpager, number)
        return childFragmentManager.findFragmentByTag(tag)
    }

}
