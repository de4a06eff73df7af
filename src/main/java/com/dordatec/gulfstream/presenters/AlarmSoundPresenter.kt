/*
 * Presents a camera's siren-on-motion setting and lets the user switch it. On first attach the
 * view gets a view model built from the passed settings and the agreement's cameras-only flag. A
 * toggle sends the new value to the server on the IO dispatcher, then reinitialises the view with
 * either the confirmed value or the reverted one. Failures also show an error message.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.ipcameras.IpCameraSettings
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.viewmodels.AlarmSoundViewModel
import com.dordatec.gulfstream.views.AlarmSoundView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class AlarmSoundPresenter(var settings: IpCameraSettings? = null) : BasePresenter<AlarmSoundView>() {

    val panel: Panel get() = currentPanel()

    val isVideoOnly: Boolean get() = currentAgreement().isIpCamerasOnly

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // If settings is null, the elvis return leaves onFirstViewAttach early, so init is never
        // called and the view stays empty.
        viewState.init(AlarmSoundViewModel(
            settings?.enableSirenOnMotionDetected ?: return,
            isVideoOnly
        ))
    }

    fun updateSirenSound(isEnabled: Boolean) = presenterScope.launchHere {
        // A missing cameraId makes the block return null without a request, and that null is then
        // handled as a failed update.
        val result = withContext(Dispatchers.IO) {
            IpCamerasService.enableSirenSound(
                panel.id,
                settings?.cameraId ?: return@withContext null,
                isEnabled
            ).call<ApiResult<Any>>(this@AlarmSoundPresenter).data
        }

        // Both a null result and a non-success result count as failure; for example, switching on
        // (true) and failing reinitialises the view with false.
        val success = result?.isSuccess() == true

        // On failure the switch is rolled back to its previous state
        viewState.init(AlarmSoundViewModel(
            if (success) isEnabled else !isEnabled,
            isVideoOnly
        ))

        if (!success) {
            // Uses the server's message when it is non-empty, otherwise the common error string.
            viewState.showError(result?.msg?.takeIf { it.isNotEmpty() } ?: string(R.string.error_common))
        }
    }.withProgress(ProgressMode.ACTION)
}
