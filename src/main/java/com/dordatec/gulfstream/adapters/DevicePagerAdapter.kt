package com.dordatec.gulfstream.adapters

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.DeviceTab

/**
 * One page per tab of a device screen, each page made by its tab for the device.
 */
class DevicePagerAdapter(
    fm: FragmentManager,
    private val tabs: Array<DeviceTab>,
    private val device: BaseDevice
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = tabs.size

    override fun getItem(position: Int): Fragment = tabs[position].newInstance(device)

    /**
     * The tag FragmentPagerAdapter gives the page at [position] of [pager], by which the page is
     * found in the fragment manager.
     */
    fun fragmentTag(pager: View, position: Int): String = "android:switcher:${pager.id}:${getItemId(position)}"
}
