/*
 * Animator callback that makes the landscape SOS call background, hint and address views of a
 * LiveActivity visible when built with show true, and does nothing otherwise.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.animation.Animator
import android.view.View

class ShowSosCallMessagesAction(val show: Boolean, private val activity: LiveActivity):  (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        // This mirrors HideSosCallMessagesAction, which acts only on the opposite flag.
        if(show) {
            activity.binding.sosCallLandBackground.visibility = View.VISIBLE
            activity.binding.tvSosHintLand.visibility = View.VISIBLE
            activity.binding.tvSosAddressLand.visibility = View.VISIBLE
        }
    }
}
