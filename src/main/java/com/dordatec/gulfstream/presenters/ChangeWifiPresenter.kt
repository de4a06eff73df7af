/*
 * Asks the server to move an IP camera of the current panel onto another Wi-Fi network, running
 * the call on the IO dispatcher and routing the view by the result.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.controls.ProgressMode
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.views.ChangeWifiView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class ChangeWifiPresenter(
    private val ipCamera: IpCamera?
) : AppPresenter<ChangeWifiView>() {


    fun changeWifi(ssid: String, pass: String) = presenterScope.launchHere {

        // Without a camera or camera id, nothing is sent.
        val cameraId = ipCamera?.id ?: return@launchHere

        val switchResponse = withContext(Dispatchers.IO) {
            IpCamerasService.switchToOtherWifi(ObjectManager.actualPanel.id, cameraId, ssid, pass)
                .call<ApiResult<Any>>(this@ChangeWifiPresenter)
        }

        when {
            switchResponse == null -> return@launchHere
            // Checked before isSuccess, so code 4100 sends the view to changeWifiBySDK even if the
            // result also reports success.
            switchResponse.data?.code == 4100 -> viewState.changeWifiBySDK()
            // Any other unsuccessful result leaves the screen open with no message.
            switchResponse.isSuccess -> viewState.exit()
        }
    }.withProgress(ProgressMode.ACTION)
}
