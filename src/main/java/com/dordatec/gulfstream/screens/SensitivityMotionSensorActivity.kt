/*
 * Lets the user choose a motion detection sensitivity level from 1 to 6 for IP camera settings
 * passed in the "model" extra. onCreate checks the radio button for the stored level, and each
 * later check change sends the level to the presenter. Pressing back returns the presenter's
 * current sensitivity in the "sensitivity" extra with RESULT_OK, unless the presenter still
 * reports work in progress.
 */
package com.dordatec.gulfstream.screens

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.RadioGroup

import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivitySensitivityMotionSensorBinding
import com.dordatec.gulfstream.models.ipcameras.IpCameraSettings
import com.dordatec.gulfstream.presenters.SensitivityMotionSensorPresenter
import com.dordatec.gulfstream.views.SensitivityMotionSensorView

import java.io.Serializable

import moxy.ktx.moxyPresenter

class SensitivityMotionSensorActivity : ProtectedActivity2<ActivitySensitivityMotionSensorBinding>(
    R.layout.activity_sensitivity_motion_sensor
), SensitivityMotionSensorView, RadioGroup.OnCheckedChangeListener {

    private val presenter by moxyPresenter { SensitivityMotionSensorPresenter(model) }
    /**
     * The check-change callback raised while restoring the stored level in onCreate is not sent
     * to the presenter, so that level is not saved again.
     */
    private var isFirstChecked = true

    /**
     * Each read parses the intent again; a missing extra yields default settings.
     */
    private val model: IpCameraSettings
        get() = intent?.getObject<IpCameraSettings>("model") ?: IpCameraSettings()

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        binding.rgLevel.setOnCheckedChangeListener(this)
        // Called after the listener is registered, so checking a button here raises
        // onCheckedChanged, which isFirstChecked suppresses.
        setNewState(model.motionDetectionSensitivity)
        // Also reset here because a null or out-of-range level checks no button and raises no
        // callback.
        isFirstChecked = false
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // An id not in the group maps to -1 and is ignored below.
        val sensitivityLevel = when (checkedId) {
            binding.rbLevel1.id -> 1
            binding.rbLevel2.id -> 2
            binding.rbLevel3.id -> 3
            binding.rbLevel4.id -> 4
            binding.rbLevel5.id -> 5
            binding.rbLevel6.id -> 6
            else -> -1
        }
        if (sensitivityLevel != -1 && !isFirstChecked) {
            presenter.setSensitivityLevel(sensitivityLevel)
        }
        isFirstChecked = false
    }

    override fun onBackPressed() {
        // Back is ignored while presenter.progressCount is above zero.
        if (presenter.progressCount > 0) return

        // The value may be null; it is put as a nullable Serializable.
        val result = Intent().putExtra("sensitivity", presenter.settings.motionDetectionSensitivity as Serializable?)
        setResult(Activity.RESULT_OK, result)
        super.onBackPressed()
    }

    private fun setNewState(sensitivity: Int?) {
        // A null level leaves every radio button unchecked.
        sensitivity ?: return

        when (sensitivity) {
            1 -> binding.rbLevel1.isChecked = true
            2 -> binding.rbLevel2.isChecked = true
            3 -> binding.rbLevel3.isChecked = true
            4 -> binding.rbLevel4.isChecked = true
            5 -> binding.rbLevel5.isChecked = true
            6 -> binding.rbLevel6.isChecked = true
            else -> {
            }
        }
    }
}
