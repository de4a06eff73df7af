/*
 * Shows and changes whether notifications are on for motion and for going offline, for one IP
 * camera on the current panel. On first attach it fetches the camera's notification settings on
 * the IO dispatcher. It copies them into a shared view model and pushes that model to the view.
 * Each toggle sends one flag to the server and pushes the model again, changing the flag only when
 * the request succeeded.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.briletec.ui.controls.ProgressMode
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.ipcameras.IpCameraNotifsSettings
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.viewmodels.IpCameraNotifsViewModel
import com.dordatec.gulfstream.views.IpCameraNotifsView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class IpCameraNotifsPresenter(val cameraId: Int) : BasePresenter<IpCameraNotifsView>() {

    /**
     * The one model every method writes to and passes to viewState.init, so the view always shows
     * the values last loaded or accepted.
     */
    private val model = IpCameraNotifsViewModel()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadNotifSettings()
    }

    private fun loadNotifSettings(): Job = presenterScope.launchHere {
        // A null result returns from the coroutine early, so the view is not initialised and the
        // model keeps its initial values.
        val notifSettings = withContext<IpCameraNotifsSettings?>(Dispatchers.IO) {
            IpCamerasService.notifSettings(currentPanel().id, cameraId).call<ApiResult<IpCameraNotifsSettings>>().result()
        } ?: return@launchHere

        model.hasMotion = notifSettings.notifyOnMotionDetected
        model.hasOffline = notifSettings.notifyOnCameraOffline

        viewState.init(model)
    }.withProgress()

    /**
     * Pushes the current model to the view again without any network call.
     */
    fun updateCurrent() {
        viewState.init(model)
    }

    fun changeHasMotion(enable: Boolean): Job = presenterScope.launchHere {
        val success = withContext(Dispatchers.IO) {
            IpCamerasService.changeNotifHasMotion(currentPanel().id, cameraId, enable).call<Any>().isSuccess
        }

        if (success) {
            model.hasMotion = enable
        }

        // init runs on failure too, so the view is redrawn from the unchanged model; a failed
        // request with enable = true leaves hasMotion at its old value, such as false.
        viewState.init(model)
    }.withProgress(mode = ProgressMode.ACTION)


    /**
     * Same flow as changeHasMotion, applied to the offline flag.
     */
    fun changeHasOffline(enable: Boolean): Job = presenterScope.launchHere {
        val success = withContext(Dispatchers.IO) {
            IpCamerasService.changeNotifHasOffline(currentPanel().id, cameraId, enable).call<Any>().isSuccess
        }

        if (success) {
            model.hasOffline = enable
        }

        viewState.init(model)
    }.withProgress(mode = ProgressMode.ACTION)
}
