/*
 * Asks the camera service to switch this presenter's camera lamp on or off, and returns whether
 * the call succeeded.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.server.IpCamerasService

suspend fun LivePresenter.lampStateRequest(enable : Boolean) : Boolean{
    val resp = IpCamerasService.enableLamp(transmitterId,ipCameraId,enable)
        .call(this,object : LivePresenterSetLampStateCall(){}.superType)
    return resp.isSuccess
}
