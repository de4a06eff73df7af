/*
 * Starts a live video session for this presenter's camera on the current panel, returning the
 * session or null.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.videos.LiveSession
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result

suspend fun LivePresenter.loadLiveSession() : LiveSession? {
    val resp = IpCamerasService.startVideoSession(currentPanel().id,ipCameraId)
        .call<ApiResult<LiveSession>>(this,object : LivePresenterStartSessionCall() {}.superType)
    // result() turns the ApiResult reply into the nullable LiveSession returned here.
    return resp.result()
}
