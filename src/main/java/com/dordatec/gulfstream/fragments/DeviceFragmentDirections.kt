/*
 * Navigation directions from the device screen to the chart pager, with no arguments.
 */
package com.dordatec.gulfstream.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordatec.gulfstream.R

class DeviceFragmentDirections private constructor() {
  companion object {
    fun actionDeviceToChartPager(): NavDirections =
        ActionOnlyNavDirections(R.id.action_device_to_chartPager)
  }
}
