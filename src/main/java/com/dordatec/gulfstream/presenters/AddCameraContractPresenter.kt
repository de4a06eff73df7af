/*
 * Drives the add-camera-contract screen: on first attach it loads vendor options and stores the
 * first option id in the shared model, and createNewAgreement later posts that model to the
 * server. Both jobs run their network calls on the IO dispatcher inside presenterScope under
 * action-mode progress. hasContent stays false until the option load succeeds.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.AddCameraContractModel
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.ReferenceService
import com.dordatec.gulfstream.server.VideoMonitoringService
import com.dordatec.gulfstream.models.videos.VideoMonitoringVendor
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.views.AddCameraContractView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class AddCameraContractPresenter : AppPresenter<AddCameraContractView>() {

    var model: AddCameraContractModel = AddCameraContractModel()

    /**
     * True once a non-zero option id is set, which initOptionListener does on success.
     */
    override val hasContent: Boolean
        get() = model.data.videoMonitoringOptionId != 0

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        initOptionListener()
    }

    fun createNewAgreement(): Job = withProgress(presenterScope.launchHere {
        // On failed validation the model goes back to the view and nothing is posted.
        if (!model.validate()) {
            viewState.init(model)
            return@launchHere
        }

        val response = withContext(Dispatchers.IO) {
            VideoMonitoringService.createNewAgreement(model.data)
                .call<ApiResult<Int>>(this@AddCameraContractPresenter).data
        }
        // A failed or empty response leaves the screen as it is; on success the returned id goes
        // to nextStep.
        if (response?.isSuccess() == true) {
            response.data?.let { viewState.nextStep(it) }
        }
    }, ProgressMode.ACTION)

    // Takes the first option of the first vendor as the contract option
    private fun initOptionListener(): Job = withProgress(presenterScope.launchHere {
        val vendors = withContext(Dispatchers.IO) {
            ReferenceService.options().call<ApiResult<Array<VideoMonitoringVendor>>>(this@AddCameraContractPresenter).result()
        }
        // An empty vendor list, a first vendor without options, or a failed call all give null and
        // end the screen with the common error.
        val id = vendors?.firstOrNull()?.options?.firstOrNull()?.id
        if (id == null) {
            viewState.terminate(string(R.string.error_common))
            return@launchHere
        }

        model.data.videoMonitoringOptionId = id
        viewState.init(model)
    }, ProgressMode.ACTION)
}
