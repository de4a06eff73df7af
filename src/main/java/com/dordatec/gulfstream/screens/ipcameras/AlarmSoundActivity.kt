/*
 * Settings screen with one switch that turns the siren on motion detection on or off. The
 * presenter is built from the IpCameraSettings passed as model and receives each switch change
 * through updateSirenSound. The switch is locked while progress is shown. Leaving with back
 * reports RESULT_OK when the switch no longer matches the loaded settings.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.app.Activity
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityAlarmSoundBinding
import com.dordatec.gulfstream.models.ipcameras.IpCameraSettings
import com.dordatec.gulfstream.presenters.AlarmSoundPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.viewmodels.AlarmSoundViewModel
import com.dordatec.gulfstream.views.AlarmSoundView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class AlarmSoundActivity : ProtectedActivity2<ActivityAlarmSoundBinding>(R.layout.activity_alarm_sound), AlarmSoundView {

    @InjectPresenter
    lateinit var presenter: AlarmSoundPresenter

    @ProvidePresenter
    fun providePresenter(): AlarmSoundPresenter = AlarmSoundPresenter(intent?.getObject<IpCameraSettings>("model"))

    override fun showProgress(mode: ProgressMode) {
        // Disabled while progress shows, so no toggle can be made until dismissProgress enables
        // the switch again.
        binding.swSoundEnabled.isEnabled = false
        super.showProgress(mode)
    }

    override fun dismissProgress() {
        binding.swSoundEnabled.isEnabled = true
        super.dismissProgress()
    }

    override fun showError(info: ResponseInfo<*>) = super.showError(info)
    override fun showError(s: String?) = super.showError(s)

    override fun onBackPressed() {
        // Report a change when there are no loaded settings or the switch differs from them
        val settings = presenter.settings
        // For example, with the siren enabled in settings and the switch still on, no result is
        // set; if the switch was turned off, the caller receives RESULT_OK.
        if (settings == null || settings.enableSirenOnMotionDetected != binding.swSoundEnabled.isChecked)
            setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    override fun init(viewModel: AlarmSoundViewModel) {
        // The listener is detached first, so the checked state set by binding the view model is
        // not sent to the presenter as if the user had changed it.
        binding.swSoundEnabled.setOnCheckedChangeListener(null)
        binding.viewModel = viewModel
        binding.executePendingBindings()
        // The listener is attached again in a posted runnable, so the binding update settles
        // before user toggles are listened for again.
        binding.swSoundEnabled.post {
            binding.swSoundEnabled.setOnCheckedChangeListener { _, isEnabled ->
                presenter.updateSirenSound(isEnabled)
            }
        }
    }
}
