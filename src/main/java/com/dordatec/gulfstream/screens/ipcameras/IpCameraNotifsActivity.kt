/*
 * Shows the motion and offline notification switches for the IP camera whose id comes from the
 * intent, or -1 when it is absent. The offline switch is passed straight to the presenter. Turning
 * motion on is also applied at once, but turning it off first opens a confirmation dialog. That
 * dialog's answer comes back through a broadcast receiver registered in onCreate, and the answer
 * decides whether to apply the change or reload the current state.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.os.Bundle
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityIpCameraNotifsBinding
import com.dordatec.gulfstream.presenters.IpCameraNotifsPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.screens.utils.HintActivity
import com.dordatec.gulfstream.viewmodels.IpCameraNotifsViewModel
import com.dordatec.gulfstream.views.IpCameraNotifsView
import moxy.ktx.moxyPresenter

class IpCameraNotifsActivity : ProtectedActivity2<ActivityIpCameraNotifsBinding>(R.layout.activity_ip_camera_notifs), IpCameraNotifsView {

    private val presenter: IpCameraNotifsPresenter by moxyPresenter { IpCameraNotifsPresenter(intent.getIntExtra("id", -1)) }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        binding.btnOfflineHint.setOnClickListener { HintActivity.show(this, string(R.string.camera_offline_hint), R.drawable.icon_questionmark_on, it) }
        // Broadcasts that AlertResult.fromIntent cannot turn into a result are dropped without
        // calling onAlertResult.
        receiver({ onAlertResult(AlertResult.fromIntent(it) ?: return@receiver) }, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")
    }

    override fun init(model: IpCameraNotifsViewModel) {
        binding.run {
            // Both listeners are cleared before binding, so the state set from the model does not
            // trigger presenter calls.
            swMotion.setOnCheckedChangeListener(null)
            swOffline.setOnCheckedChangeListener(null)
            this.model = model
            executePendingBindings()
            swMotion.setOnCheckedChangeListener { _, isChecked -> onMotionEnabledChanged(isChecked) }
            swOffline.setOnCheckedChangeListener { _, isChecked -> presenter.changeHasOffline(isChecked) }
        }
    }

    private fun onAlertResult(result: AlertResult) {
        // Only results with this dialog's tag are handled. An id of -1 confirms switching motion
        // off. Any other id calls updateCurrent, which is the path taken when the dialog is
        // cancelled.
        if (result.tag == TAG_MOTION_DISABLED) if (result.id == -1) presenter.changeHasMotion(false) else presenter.updateCurrent()
    }

    private fun onMotionEnabledChanged(isChecked: Boolean) {
        if (isChecked) {
            presenter.changeHasMotion(true)
            return
        }
        // The switch already shows off while the dialog is open. The presenter is not told until
        // the dialog's result arrives.
        val args = AlertFragment.args(null, R.string.arm_ip_camera, null, R.string.motion_notifs_disabled, null, R.string.ok, null, R.string.cancel, true, true)
        showDialog(AlertFragment::class, args, TAG_MOTION_DISABLED)
    }

    companion object {
        private const val TAG_MOTION_DISABLED = "TAG_MOTION_DISABLED"
    }
}
