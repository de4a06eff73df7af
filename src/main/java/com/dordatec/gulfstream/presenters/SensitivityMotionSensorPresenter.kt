/*
 * Changes an IP camera's motion-detection sensitivity on the server for the current panel. The
 * request runs on the IO dispatcher inside presenterScope, with ACTION progress shown while it
 * lasts. On success the new level is written into the shared settings object; otherwise the view
 * shows an error.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.ipcameras.IpCameraSettings
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.views.SensitivityMotionSensorView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class SensitivityMotionSensorPresenter(val settings: IpCameraSettings): BasePresenter<SensitivityMotionSensorView>() {

    fun setSensitivityLevel(newLevel: Int): Job = presenterScope.launchHere {
        val result = withContext(Dispatchers.IO) {
            IpCamerasService.changeMotionSensitivity(currentPanel().id, settings.cameraId, newLevel)
                .call<ApiResult<Any>>(this@SensitivityMotionSensorPresenter).data
        }
        // A null result and a failed result both take the error branch, leaving settings at the
        // previous level.
        if (result?.isSuccess() == true) {
            settings.motionDetectionSensitivity = newLevel
        } else {
            // An empty or missing server message falls back to the common error string.
            viewState.showError(result?.msg?.takeIf { it.isNotEmpty() } ?: string(R.string.error_common))
        }
    }.withProgress(ProgressMode.ACTION)
}
