/*
 * Collects the eight navigation actions that leave the main screen as factories on the companion
 * of a class that cannot be instantiated. Only the reports action carries data. The other seven
 * are ActionOnlyNavDirections that hold just an action id.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordatec.gulfstream.R

class MainFragmentDirections private constructor() {
  /**
   * Because this is a data class, two reports actions with the same flag compare equal.
   */
  private data class ActionMainToReports(val isArchive: Boolean = false) : NavDirections {
    override fun getActionId() = R.id.action_main_to_reports

    override fun getArguments(): Bundle {
      val result = Bundle()
      // isArchive is written even when it keeps its default of false, so the destination always
      // finds the key.
      result.putBoolean("isArchive", this.isArchive)
      return result
    }
  }

  companion object {
    fun actionMainToReports(isArchive: Boolean = false): NavDirections =
        ActionMainToReports(isArchive)

    fun actionMainToEvents(): NavDirections = ActionOnlyNavDirections(R.id.action_main_to_events)

    fun actionMainToDevices(): NavDirections = ActionOnlyNavDirections(R.id.action_main_to_devices)

    fun actionMainToDevice(): NavDirections = ActionOnlyNavDirections(R.id.action_main_to_device)

    fun actionMainToConfigPinDevices(): NavDirections =
        ActionOnlyNavDirections(R.id.action_main_to_configPinDevices)

    fun actionMainToVideos(): NavDirections = ActionOnlyNavDirections(R.id.action_main_to_videos)

    fun actionMainToInstructions(): NavDirections =
        ActionOnlyNavDirections(R.id.action_main_to_instructions)

    fun actionMainToInstruction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_main_to_instruction)
  }
}
