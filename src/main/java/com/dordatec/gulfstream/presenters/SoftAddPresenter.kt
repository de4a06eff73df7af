/*
 * Runs the discovery steps of camera pairing for one camera serial. checkAlreadyBound asks the
 * video monitoring service for a token and, from the result, tells the view to connect to Wi-Fi,
 * show the error state, or show an error message. searchDevice then polls the device SDK on IO
 * threads for the camera's init info and passes it to the view, or calls WifiConnector.disconnect
 * and shows the error state.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.lechange.opensdk.device.LCOpenSDK_DeviceInit
import com.lechange.opensdk.media.DeviceInitInfo
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.server.VideoMonitoringService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.utils.WifiConnector
import com.dordatec.gulfstream.views.SoftAddView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class SoftAddPresenter(private val info: IpCameraInfo) : BasePresenter<SoftAddView>() {

    /**
     * Stays null until checkAlreadyBound finishes, and also when the service returns no data.
     */
    var token: String? = null

    fun checkAlreadyBound() = presenterScope.launchHere {
        val result = withContext(Dispatchers.IO) {
            VideoMonitoringService.checkAlreadyBoundOrNot(info.serial ?: "").call<ApiResult<String>>().data
        }

        token = result?.data

        // With a token, auto-connect support chooses between Wi-Fi and the error state; without
        // one, code 4000 is critical and any other result is a plain error.
        if (token != null && info.supportAutoConnect) {
            viewState.connectToWifi()
        } else if (token != null) {
            viewState.updateErrorState(true)
        } else if (result?.code == 4000)
            viewState.showCriticalError(result.msgOrError ?: R.string.search_device_error.string())
        else
            viewState.showError(result?.msgOrError ?: R.string.search_device_error.string())
    }

    private var job: Job? = null

    fun searchDevice() {
        // A new search starts only when no earlier one is still active, so repeated calls never
        // run parallel polls.
        if (job == null || job?.isActive != true) {
            job = searchDeviceInternal()
        }
    }

    private fun searchDeviceInternal() = presenterScope.launchUI {
        viewState.updateErrorState(false)
        // Each SDK search waits up to 10000 ms, so the 50000 ms limit allows about five tries; on
        // timeout the result is null.
        val devInfo = withTimeoutOrNull(50000L) {
            var deviceInfo: DeviceInitInfo? = null
            // Poll until the device reports a usable init status
            while (deviceInfo == null || deviceInfo.mStatus == -1) {
                deviceInfo = withContext(Dispatchers.IO) {
                    LCOpenSDK_DeviceInit.getInstance().searchDeviceInitInfo(info.serial, 10000)
                }
            }
            deviceInfo
        }

        // A result also needs a non-empty MAC and IP, or it falls through to the error path.
        if (devInfo != null
            && devInfo.mStatus != -1
            && !devInfo.mMac.isNullOrEmpty()
            && !devInfo.mIp.isNullOrEmpty()
        ) {
            viewState.nextStep(devInfo)
            return@launchUI
        }

        WifiConnector.disconnect()
        delay(1000L)

        viewState.updateErrorState(true)
    }

}
