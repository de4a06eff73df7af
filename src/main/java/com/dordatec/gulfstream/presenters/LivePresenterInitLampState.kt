/*
 * Fetches the lamp state of this presenter's camera; null if either nested data level is absent.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.data.ApiResult

suspend fun LivePresenter.initialLampState(): Boolean? = IpCamerasService.lampState(transmitterId, ipCameraId)
    .call<ApiResult<Boolean>>(this).data?.data
