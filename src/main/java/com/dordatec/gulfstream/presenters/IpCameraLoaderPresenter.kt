/*
 * Looks up one IP camera by id in a transmitter's camera list, then opens its live view or closes
 * the screen. On first attach the list is fetched on an IO thread and searched for cameraId, and
 * the view is routed by the result.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.videos.IpCameras
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.views.IpCameraLoaderView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class IpCameraLoaderPresenter(
    val cameraId: Int,
    val transmitterId: Int
) : AppPresenter<IpCameraLoaderView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadIpCamera()
    }

    private fun loadIpCamera() = withProgress(presenterScope.launchHere {
        val ipCameras = withContext(Dispatchers.IO) {
            IpCamerasService.ipCameras(transmitterId, false)
                    .call<ApiResult<IpCameras>>(this@IpCameraLoaderPresenter)
                    .result()
        }
        // A null list and a list with no matching id both lead to exit. With duplicate ids, the
        // first match wins.
        val ipCamera = ipCameras?.firstOrNull { it.id == cameraId }
        if (ipCamera != null) {
            viewState.showIpLive(ipCamera)
        } else {
            viewState.exit()
        }
    })
}
