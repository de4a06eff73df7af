/*
 * Drives a screen that, on first attach, turns a pending lock request into a new agreement, finds
 * that agreement in the reloaded agreements list, registers Danalock credentials on its active
 * panel, then lists that panel's smart locks. createNewAgreement stores the agreements and the
 * panel id, and loadDevices reads that id, so loadDevices does nothing until createNewAgreement
 * has set it. A failed commit sends an empty, unsuccessful update to the view; later failures
 * switch it to the objects screen.
 */
package com.dordatec.gulfstream.presenters.smartlocks

import com.briletec.ui.controls.ProgressMode
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.NewAgreementIdModel
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.models.devices.lock.SmartLock
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.DoorLocksService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.views.AddDanalockListView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class AddDanalockListPresenter(
    val requestId: Int?,
    val login: String?,
    val password: String?
) : AppPresenter<AddDanalockListView>() {

    var agreements: Agreements? = null
    var newAgreementPanelId: Int? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        createNewAgreement()
    }

    /**
     * Returns without touching the view when requestId, login or password is null.
     */
    fun createNewAgreement(): Job = presenterScope.launchHere {
        val newRequestId = requestId ?: return@launchHere
        val login = login ?: return@launchHere
        val password = password ?: return@launchHere
        val newAgreementId = withContext(Dispatchers.IO) { DoorLocksService.commit(newRequestId).call<ApiResult<NewAgreementIdModel>>().data }
        if (newAgreementId?.isSuccess != true) {
            viewState.updateScreen(null, false)
            return@launchHere
        }

        // Agreements are fetched again after the commit so the new agreement can be matched by the
        // userAgreementId the commit returned.
        agreements = withContext(Dispatchers.IO) { AgreementsService.agreements().apply { cacheMode = 4 }.call<ApiResult<Agreements>>().result() }
        val newAgreement = agreements?.agreements?.firstOrNull { it.id == newAgreementId.data?.userAgreementId }
        if (newAgreement == null) {
            viewState.showObjectsScreen()
            return@launchHere
        }
        // Kept on the presenter because loadDevices reads this field instead of taking a
        // parameter.
        newAgreementPanelId = newAgreement.anyActivePanel.id
        viewState.handleAgreementsAndCheckTerminates(agreements?.agreements ?: return@launchHere)

        val registerSmartLock = newAgreementPanelId?.let {
            withContext(Dispatchers.IO) { DoorLocksService.providerDanalockRegister(login, password, it).call<ApiResult<Any>>().data }
        }

        // Only a successful registration stores the new panel and agreement as the selected ones
        // in Settings; they are saved right after loadDevices is launched, not after it finishes.
        if (registerSmartLock?.isSuccess == true) {
            loadDevices()
            Settings.selectedPanelId = newAgreement.anyActivePanel.id
            Settings.selectedAgreementId = newAgreement.id
            Settings.save()
        } else {
            viewState.showObjectsScreen()
        }
    }.withProgress(ProgressMode.ACTION)

    fun loadDevices(): Job = presenterScope.launchHere {
        val panelId = newAgreementPanelId ?: return@launchHere
        val locks = withContext(Dispatchers.IO) { DoorLocksService.list(panelId).call<ApiResult<Array<SmartLock>>>().result() }
        // The second argument is always true here, whatever locks result() produced.
        viewState.updateScreen(locks, true)
    }.withProgress(ProgressMode.ACTION)
}
