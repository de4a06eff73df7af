/*
 * Stops a live session on the camera given by the presenter's transmitterId and ipCameraId.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.requests.ResponseInfo
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.data.ApiResult

suspend fun LivePresenter.stopLiveSession(sessionId: Int) : ResponseInfo<ApiResult<Any>>{
    // The call has no callback, silentError set and progressMode 0.
    return IpCamerasService.stopSession(transmitterId,ipCameraId,sessionId)
        .apply { progressMode = 0 ; silentError = true }
        .call<ApiResult<Any>>(null,object : LivePresenterStopSessionInternalCall(){}.superType)
}
