/*
 * Drives the password step of adding or re-provisioning an IP camera, moving through the INIT,
 * ONLINE, BIND and COMMIT stages. startBindDevice checks the entered password, then runs the stage
 * handlers in order. Each handler advances currentStep only on success, so a later tap resumes
 * from the stage that failed instead of repeating finished ones. INIT picks soft-AP provisioning,
 * SDK device initialization or a password check, depending on wifi and the device status. With
 * isChangeWifi set, binding and committing are skipped and the camera's parameters are reset on
 * the server instead.
 */
package com.dordatec.gulfstream.presenters

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.format.DateUtils

import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.string
import com.briletec.ui.utils.tintId
import com.briletec.utils.launchHere
import com.lechange.common.softap.SoftAPConfig
import com.lechange.opensdk.api.bean.BindDevice
import com.lechange.opensdk.device.LCOpenSDK_DeviceInit
import com.lechange.opensdk.media.DeviceInitInfo
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.agreementFor
import com.dordatec.gulfstream.models.allAgreements
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.models.videos.WifiModel
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.VideoMonitoringService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.utils.DohuaUtils
import com.dordatec.gulfstream.utils.WifiConnector
import com.dordatec.gulfstream.utils.getDp
import com.dordatec.gulfstream.utils.imageSpan
import com.dordatec.gulfstream.utils.withBound
import com.dordatec.gulfstream.viewmodels.IpCameraPassViewModel
import com.dordatec.gulfstream.views.IpCameraPassView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

import moxy.presenterScope

class IpCameraPassPresenter(
    val requestId: Int,
    val info: IpCameraInfo,
    val token: String?,
    val initInfo: DeviceInitInfo,
    val isChangeWifi: Boolean,
    val cameraId: Int,
    val wifi: WifiModel?
) :
    AppPresenter<IpCameraPassView>() {

    /**
     * Kept across calls to startBindDevice, which makes retries resume from the last stage that
     * did not succeed.
     */
    private var currentStep: Step = Step.INIT

    // Stages of adding a camera; each successful stage moves to the next one
    private enum class Step {
        INIT,
        ONLINE,
        BIND,
        COMMIT
    }


    val model = IpCameraPassViewModel()

    /**
     * A status of 1 selects three things: the set-password hint, the extra IpCamera.validatePass
     * rule, and initDevice in the INIT stage. Any other status checks the entered password against
     * the device instead.
     */
    private fun isNewDevice() = initInfo.mStatus == 1

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        updateHintText()
    }

    /**
     * Rebuilds model.hint and then pushes the whole model to the view, so call it again after
     * hintActivated changes. For a new device the text is followed by two spaces and a 19dp
     * question-mark icon, chosen by hintActivated.
     */
    fun updateHintText() {
        model.hint = if (isNewDevice()) {
            SpannableStringBuilder().run {
                val icon = if (model.hintActivated) {
                    drawable(R.drawable.icon_questionmark_on_white)
                } else {
                    // The result of tintId is force-unwrapped, so a null tint result throws here.
                    tintId(drawable(R.drawable.icon_questionmark_off), R.color.white)!!
                }

                append(string(R.string.set_pass_for_device))
                append("  ")
                append(imageSpan(icon.withBound(getDp(19), getDp(19))))

                SpannedString(this)
            }
        } else {
            string(R.string.enter_device_pass)
        }

        viewState.init(model)
    }

    /**
     * Runs in presenterScope under an ACTION progress indicator. Every failing stage reports to
     * the view and returns early, leaving currentStep at the stage that failed.
     */
    fun startBindDevice(): Job = withProgress(launchHere(presenterScope) {
        val pass = model.pass
        // An empty password is rejected before any stage runs. For a new device, validatePass then
        // applies its own rule with a separate error message.
        if (pass.isNullOrEmpty()) {
            model.passError = string(R.string.this_field_must_not_be_empty)
            viewState.init(model)
            return@launchHere
        } else if (isNewDevice() && !IpCamera.validatePass(model.pass)) {
            model.passError = string(R.string.ai_camera_pass_invalid_error)
            viewState.init(model)
            return@launchHere
        }

        // For example, if binding fails on the first tap, currentStep stays BIND. The next tap
        // skips INIT and the online check and retries only bindDevice.
        if (currentStep == Step.INIT) {
            if (wifi != null) { // soft add
                if (!softAdd()) return@launchHere
            } else if (isNewDevice()) {        //Check device status
                if (!initDevice()) return@launchHere
            } else {
                if (!checkPassValidity()) return@launchHere
            }
        }

        if (currentStep == Step.ONLINE) {
            if (!checkDeviceOnline()) return@launchHere
        }

        if (!isChangeWifi) {
            if (currentStep == Step.BIND) {
                if (!bindDevice()) return@launchHere
            }

            // commit returns null on failure, so nothing more happens in that case. When requestId
            // is -1, the name editor receives null data.
            commit()?.also { result ->
                if (result.isSuccess()) {
                    viewState.showNameEditor(result.data)
                }
            }
        } else {
            // The reset is launched in GlobalScope and then joined, so the settings screen opens
            // only after the call finishes, whatever its outcome.
            GlobalScope.launch(Dispatchers.IO) {
                IpCamerasService.resetParameters(currentPanel().id, cameraId)
                    .call<Any>(this@IpCameraPassPresenter)
            }.join()
            viewState.showIpCameraSettings()
        }
    }, ProgressMode.ACTION)

    private suspend fun softAdd(): Boolean {
        if (wifi == null) return false

        // The loop exits only when startSoftAPConfig returns 0, and each attempt is given 10
        // seconds. The result is therefore 0, or null once the 60-second budget runs out.
        var result = withTimeoutOrNull(60 * DateUtils.SECOND_IN_MILLIS) {
            var i = -1
            while (i != 0) {
                i = withContext(Dispatchers.IO) {
                    SoftAPConfig.startSoftAPConfig(
                        wifi.name,
                        wifi.pass,
                        info.serial,
                        model.pass,
                        false,
                        10 * DateUtils.SECOND_IN_MILLIS.toInt()
                    )
                }
            }
            i
        }

        if (result != 0) return false

        // Waits 3 seconds, then disconnects through WifiConnector before the online check starts.
        delay(3 * DateUtils.SECOND_IN_MILLIS)
        WifiConnector.disconnect()
        currentStep = Step.ONLINE
        return true
    }

    private suspend fun initDevice(): Boolean {
        val pass = model.pass

        val initResult = withContext(Dispatchers.IO) {
            // First initializes by MAC. On a nonzero result it retries by MAC and IP at most
            // twice, so there are at most three SDK calls; 0 means success.
            var i = LCOpenSDK_DeviceInit.getInstance().initDevice(initInfo.mMac, pass)
            if (i != 0) {
                var num = 0
                do {
                    num++
                    i = LCOpenSDK_DeviceInit.getInstance().initDeviceByIP(initInfo.mMac, initInfo.mIp, pass)
                } while (i != 0 && num < 2)
            }
            i
        }

        if (initResult == 0) {
            currentStep = Step.ONLINE
        } else {
            viewState.showError(string(R.string.device_init_error))
        }
        return initResult == 0
    }

    /**
     * Asks the SDK whether the entered password is valid for the device at the known IP and port.
     * Only a result of 0 advances to ONLINE.
     */
    private suspend fun checkPassValidity(): Boolean {
        val pass = model.pass

        val initResult = withContext(Dispatchers.IO) {
            LCOpenSDK_DeviceInit.getInstance()
                .checkPwdValidity(info.serial, initInfo.mIp, initInfo.mPort, pass)
        }

        if (initResult == 0) {
            currentStep = Step.ONLINE
        } else {
            viewState.showError(string(R.string.device_pass_error))
        }
        return initResult == 0
    }

    private suspend fun checkDeviceOnline(): Boolean {
        // Declared outside the timeout block so the last server answer is still available for the
        // error message after a timeout.
        var result: ApiResult<Any>? = null
        val response = withTimeoutOrNull(60 * DateUtils.SECOND_IN_MILLIS) {
            suspend fun fetchOnline() = withContext(Dispatchers.IO) {
                VideoMonitoringService.checkOnlineOrNot(info.serial ?: "")
                    .call<ApiResult<Any>>(null)
                    .data
            }

            result = fetchOnline()
            // Polls once per second until a response reports success, or until the 60-second
            // timeout makes the block yield null and response becomes false.
            while (result?.isSuccess() != true) {
                delay(1000)
                result = fetchOnline()
            }

            true
        } ?: false

        if (response) {
            currentStep = Step.BIND
        } else {
            // For code 4001 the message is shown as a critical error. If that message is null, the
            // method returns false without showing anything. Other failures fall back from msg to
            // errorString, then to an empty string.
            if (result?.code == 4001) {
                viewState.showCriticalError(result?.msg ?: return response)
            } else {
                viewState.showError(result?.msg ?: result?.errorString ?: "")
            }
        }

        return response
    }

    private suspend fun bindDevice(): Boolean {
        val pass = model.pass

        // Keeps sending BindDevice requests, one per second, until one returns errorCode 0. Each
        // request passes 5000 to DohuaUtils.request, and the whole loop is capped at 3 minutes.
        val bindResult = withTimeoutOrNull(3 * 60 * DateUtils.SECOND_IN_MILLIS) {
            while (true) {
                val request = BindDevice().apply {
                    data.token = token
                    data.deviceId = info.serial ?: ""
                    data.code = pass ?: ""
                }
                val response = withContext(Dispatchers.IO) { DohuaUtils.request(request, 5000) }
                if (response.errorCode == 0) break
                delay(1_000)
            }
            return@withTimeoutOrNull true
        } ?: false

        if (bindResult) {
            currentStep = Step.COMMIT
        } else {
            viewState.showError(string(R.string.device_bind_error))
        }
        return bindResult
    }

    /**
     * With requestId -1 the camera is added to the current panel, and success returns an ApiResult
     * with null data. Otherwise the request is committed and the returned agreement is stored.
     * Null means failure in both branches.
     */
    private suspend fun commit(): ApiResult<Agreement>? {
        if (requestId == -1) {
            val success = withContext(Dispatchers.IO) {
                VideoMonitoringService.addNewCameraToExistingPanel(currentPanel().id, info.serial ?: "")
                    .call<Any>(this@IpCameraPassPresenter)
                    .isSuccess
            }

            return if (success) ApiResult(data = null) else null
        } else {
            val result = withContext(Dispatchers.IO) {
                VideoMonitoringService.commit(requestId, info.serial ?: "")
                    .call<ApiResult<Agreement>>(this@IpCameraPassPresenter)
                    .result()
            } ?: return null

            // Stores the returned agreement and saves the full set before the list is refreshed
            // from the server.
            agreementFor(result.id).readAgreement(result)
            allAgreements().save()

            // Reloads all agreements and passes them to handleNewAgreements. If this fetch gives
            // no result, the step is skipped and the commit still counts as successful.
            AgreementsService.agreements().call<ApiResult<Agreements>>(this)
                .result()?.agreements?.let { Agreements.handleNewAgreements(it) }

            return ApiResult(data = result)
        }
    }
}
