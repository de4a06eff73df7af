/*
 * Shows and toggles motion detection for one IP camera through a single view model. On first
 * attach, initViewModel copies the detection flag and sensitivity from settings into the model.
 * changeDetectionEnabled sends the new flag to the camera service on an IO thread and then
 * re-inits the view.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.briletec.ui.controls.ProgressMode
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.ipcameras.IpCameraSettings
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.viewmodels.IpCameraMotionViewModel
import com.dordatec.gulfstream.views.IpCameraMotionView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import moxy.presenterScope

class IpCameraMotionPresenter(
    val settings: IpCameraSettings
) : BasePresenter<IpCameraMotionView>() {
    private val model = IpCameraMotionViewModel()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        initViewModel()
    }

    fun changeDetectionEnabled(enable: Boolean) = withProgress(presenterScope.launchHere {
        val isSuccess = withContext(Dispatchers.IO) {
            IpCamerasService.changeDetection(currentPanel().id, settings.cameraId, enable).call(this@IpCameraMotionPresenter).isSuccess
        }
        // The flag changes only on success. The view is re-inited either way, so a failed toggle
        // shows the last confirmed state again.
        if (isSuccess) {
            model.hasDetection = enable
        }
        viewState.init(model)
    }, ProgressMode.ACTION)

    /**
     * Reads from settings, which changeDetectionEnabled never updates, so calling this again
     * resets hasDetection to the value from settings.
     */
    fun initViewModel() {
        model.hasDetection = settings.enableMotionDetectionOnArming
        model.apply {
            // A null sensitivity stays null rather than becoming the text "null".
            sensitivityMotionLevel = settings.motionDetectionSensitivity?.toString()
        }
        viewState.init(model)
    }
}
