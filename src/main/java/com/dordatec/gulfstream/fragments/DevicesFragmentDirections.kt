/*
 * Builds the navigation directions for each action that leaves the devices screen, each carrying
 * only an action id and no arguments. The constructor is private, so callers use the companion
 * functions.
 */
package com.dordatec.gulfstream.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordatec.gulfstream.R

class DevicesFragmentDirections private constructor() {
  companion object {
    fun actionDevicesToDevice(): NavDirections =
        ActionOnlyNavDirections(R.id.action_devices_to_device)

    fun actionDevicesToDeviceOrder(): NavDirections =
        ActionOnlyNavDirections(R.id.action_devices_to_deviceOrder)

    fun actionDevicesToConfigPinDevices(): NavDirections =
        ActionOnlyNavDirections(R.id.action_devices_to_configPinDevices)

    fun actionDevicesToVideos(): NavDirections =
        ActionOnlyNavDirections(R.id.action_devices_to_videos)
  }
}
