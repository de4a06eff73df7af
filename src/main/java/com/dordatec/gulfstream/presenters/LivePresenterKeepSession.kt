/*
 * Asks the camera service to keep the given live session open on this presenter's IP camera.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.models.videos.LiveSession
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.data.ApiResult

/**
 * The transmitterId argument, not the presenter's own property of that name, is what gets sent.
 */
suspend fun LivePresenter.keepSessionRequest(transmitterId: Int, letSession: LiveSession) = IpCamerasService.keepSession(transmitterId, ipCameraId, letSession.id)
    .apply { progressMode = 0 }
    .call<ApiResult<Any>>(this)
