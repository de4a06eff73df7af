/*
 * Animator callback that hides the landscape SOS call background, hint and address views of a
 * LiveActivity when built with show false, and does nothing when show is true.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.animation.Animator
import android.view.View

class HideSosCallMessagesAction(val show: Boolean, private val activity: LiveActivity):  (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        // Only the false case acts, so views made visible elsewhere stay visible for a show-true
        // animation.
        if(!show) {
            activity.binding.sosCallLandBackground.visibility = View.GONE
            activity.binding.tvSosHintLand.visibility = View.GONE
            activity.binding.tvSosAddressLand.visibility = View.GONE
        }
    }
}
