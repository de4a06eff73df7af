/*
 * Supplies two argument-free navigation actions from the Notifications screen, to device order and
 * to the notification instruction. Each is an ActionOnlyNavDirections holding only its action id.
 */
package com.dordatec.gulfstream.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordatec.gulfstream.R

class NotificationsFragmentDirections private constructor() {
  companion object {
    fun actionNotificationsToDeviceOrder(): NavDirections =
        ActionOnlyNavDirections(R.id.action_notifications_to_deviceOrder)

    fun actionNotificationsToNotifInstruction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_notifications_to_notif_instruction)
  }
}
