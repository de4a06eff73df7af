/*
 * Checks by serial whether a scanned IP camera can be bound, and moves the view to the next step
 * only when the server call succeeds. onError stores the API code from a failed response in
 * lastErrorCode before the base handling runs.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.requests.Request
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.VideoMonitoringService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.utils.getApiResult
import com.dordatec.gulfstream.views.QrCodeReaderView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.presenterScope

class QrCodeReaderPresenter : AppPresenter<QrCodeReaderView>() {

    /**
     * Stays -1 when the error response carries no API code.
     */
    var lastErrorCode: Int = -1
        private set

    override fun onError(request: Request?, response: ResponseInfo<*>) {
        lastErrorCode = response.getApiResult<Unit>()?.code ?: -1
        super.onError(request, response)
    }

    fun checkAlreadyBoundOrNot(info: IpCameraInfo): Job = presenterScope.launchHere {
        // The request runs on the IO dispatcher; a null serial is sent as an empty string, and any
        // unsuccessful result keeps the view on this step.
        val isNotBound = withContext(Dispatchers.IO) {
            VideoMonitoringService.checkAlreadyBoundOrNot(info.serial ?: "")
                .call<ApiResult<Unit>>(this@QrCodeReaderPresenter).isSuccess
        }
        if (isNotBound) {
            viewState.nextStep(info)
        }
    }.withProgress(ProgressMode.ACTION)
}
