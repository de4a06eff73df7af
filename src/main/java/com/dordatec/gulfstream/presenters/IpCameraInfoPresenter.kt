/*
 * Displays the serial number, model and firmware version of one IP camera. Firmware details are
 * fetched from the camera service only when the caller passed none. On first attach the view gets
 * a model holding either the known version or a loading text. loadInfo then fetches on an IO
 * thread, stores the result in the shared details field and re-inits the view.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.ipcameras.CameraDetails
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.models.videos.IpCameraInfoModel
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.views.IpCameraInfoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class IpCameraInfoPresenter(
    private val ipCamera: IpCamera,
    details: CameraDetails?
) : AppPresenter<IpCameraInfoView>() {
    private var details = details
    /**
     * Becomes true only once details are non-null, whether passed in or stored by loadInfo.
     */
    override val hasContent get() = details != null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val model = IpCameraInfoModel(
                serial = ipCamera.serialNumber,
                model = ipCamera.model,
                softwareVersion = details?.firmwareVersion ?: string(R.string.loading))
        viewState.init(model)
        // Skips the network request when the constructor already supplied details.
        if (details == null) {
            loadInfo()
        }
    }

    private fun loadInfo() = withProgress(presenterScope.launchHere {
        // The assignment runs after withContext returns to the presenter's context, so hasContent
        // and the following model build see the new value.
        details = withContext(Dispatchers.IO) {
            IpCamerasService.details(ObjectManager.actualPanel.id, ipCamera.id)
                    .apply { progressMode = 0 }
                    .call<ApiResult<CameraDetails>>(this@IpCameraInfoPresenter)
                    .result()
        }
        // A null result shows the loading-error text instead of the loading text, so the
        // placeholder does not stay as if still waiting.
        val model = IpCameraInfoModel(
                serial = ipCamera.serialNumber,
                model = ipCamera.model,
                softwareVersion = details?.firmwareVersion ?: string(R.string.loading_error))
        viewState.init(model)
    })
}
