/*
 * Drives the screen for creating a smart-lock agreement. On first attach it loads door-lock
 * options off the main thread and stores the first option id in model.data, closing the screen if
 * there is none. createNewAgreement then validates the model, submits model.data and, on success,
 * opens the add-lock screen with the returned id. The option lookup has to finish before an
 * agreement is submitted, because it is what fills doorLockOptionId.
 */
package com.dordatec.gulfstream.presenters.smartlocks

import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.AddSmartLockContract
import com.dordatec.gulfstream.models.videos.VideoMonitoringVendor
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.DoorLocksService
import com.dordatec.gulfstream.server.ReferenceService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.views.AddSmartLockContractView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class AddSmartLockContractPresenter : AppPresenter<AddSmartLockContractView>() {

    /**
     * Both coroutines read or fill this model, and each passes it to viewState.init when it
     * finishes.
     */
    var model = AddSmartLockContract()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        initOptionListener()
    }

    fun createNewAgreement(): Job = withProgress(presenterScope.launchHere {
        if (!model.validate()) {
            viewState.init(model)
            return@launchHere
        }

        val data = withContext(Dispatchers.IO) {
            DoorLocksService.createNewAgreement(model.data)
                .call<ApiResult<Int>>(this@AddSmartLockContractPresenter).data
        }

        if (data?.isSuccess() == true) {
            // The add-lock screen opens only when the server reports success and also returns a
            // non-null id.
            data.data?.let { viewState.showAddSmartLockScreen(it) }
        }

        viewState.init(model)
    }, ProgressMode.ACTION)

    private fun initOptionListener(): Job = withProgress(presenterScope.launchHere {
        val optionList = withContext(Dispatchers.IO) {
            ReferenceService.doorLockOptions()
                .call<ApiResult<Array<VideoMonitoringVendor>>>(this@AddSmartLockContractPresenter).result()
        }

        // Only the first option of the first vendor is used. A null or empty list at either level
        // ends the screen with the common error.
        model.data.doorLockOptionId = optionList?.firstOrNull()?.options?.firstOrNull()?.id ?: run {
            viewState.terminate(string(R.string.error_common))
            return@launchHere
        }

        viewState.init(model)
    }, ProgressMode.ACTION)
}
