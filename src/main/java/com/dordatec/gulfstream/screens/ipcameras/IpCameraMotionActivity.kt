/*
 * Shows and edits the motion-detection settings of one IP camera, holding them in a presenter
 * built from the settings object passed in the intent. The presenter pushes a view model through
 * init, which binds it to the layout. The sensitivity button opens a separate screen with the
 * current settings, and that screen's result is written back into the presenter's settings.
 * Pressing back always reports RESULT_OK to the caller.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityIpCameraMotionBinding
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.ipcameras.IpCameraSettings
import com.dordatec.gulfstream.presenters.IpCameraMotionPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.screens.SensitivityMotionSensorActivity
import com.dordatec.gulfstream.screens.utils.HintActivity
import com.dordatec.gulfstream.viewmodels.IpCameraMotionViewModel
import com.dordatec.gulfstream.views.IpCameraMotionView
import moxy.ktx.moxyPresenter

class IpCameraMotionActivity : ProtectedActivity2<ActivityIpCameraMotionBinding>(R.layout.activity_ip_camera_motion), IpCameraMotionView {

    /**
     * If the intent carries no "model" object, a default IpCameraSettings is used, so the screen
     * still opens with empty settings.
     */
    private val presenter: IpCameraMotionPresenter by moxyPresenter { IpCameraMotionPresenter(getObject(intent, "model") ?: IpCameraSettings()) }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        val isIpCamera = currentAgreement().isIpCamerasOnly
        // The hint text is chosen once in onCreate from the current agreement: the video text when
        // it is IP-cameras-only, otherwise the SOS text.
        binding.btnDetectionHint.setOnClickListener { HintActivity.show(this, string(if (isIpCamera) R.string.motion_detection_hint_ip_video else R.string.motion_detection_hint_ip_sos), R.drawable.icon_questionmark_on, it) }
        binding.btnMotionSensorSensitivity.setOnClickListener { onMotionSensorSensitivityClick() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 39 is the request code used when opening the sensitivity screen
        if (resultCode == Activity.RESULT_OK && requestCode == 39 && data != null) {
            val sensitivity = data.getIntExtra("sensitivity", -1)
            // A missing extra gives -1, and any value of 0 or less is also ignored; an unchanged
            // value is skipped too. For example, with current 3 a result of 3 does nothing, while
            // 5 is stored and the view model is rebuilt.
            if (sensitivity > 0 && (presenter.settings.motionDetectionSensitivity == null || sensitivity != presenter.settings.motionDetectionSensitivity)) {
                presenter.settings.motionDetectionSensitivity = sensitivity
                presenter.initViewModel()
            }
        }
    }

    override fun onBackPressed() {
        // The result is OK even when nothing was changed.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    override fun init(model: IpCameraMotionViewModel) {
        binding.run {
            // The listener is removed while the new model is bound, so setting the switch state
            // from the binding does not call changeDetectionEnabled; it is attached again
            // afterwards.
            swDetection.setOnCheckedChangeListener(null)
            viewModel = model
            executePendingBindings()
            swDetection.setOnCheckedChangeListener { _, isChecked -> presenter.changeDetectionEnabled(isChecked) }
        }
    }

    private fun onMotionSensorSensitivityClick() {
        // Uses the same "model" key that the presenter factory reads, so the sensitivity screen
        // gets the settings in the same form.
        val args = bundle("model" to presenter.settings)
        showActivity(this, SensitivityMotionSensorActivity::class, args, Intent.FLAG_ACTIVITY_CLEAR_TOP, 39)
    }
}
