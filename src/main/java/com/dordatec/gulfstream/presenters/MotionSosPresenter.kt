/*
 * Drives a motion SOS screen: on first attach it puts the view in its waiting state and loads
 * agreements on the IO dispatcher. It then initialises the view with the address of the agreement
 * whose id matches the selected one. A user action sends either an alarm confirmation or an
 * armed-forces call, and the view moves to its done state only on success. hasContent becomes true
 * only when a matching agreement is found, and the view's motion alert is cleared on destroy.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.controls.ProgressMode
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.models.events.Event
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.VideoClipsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.server.requests.AppRequest
import com.dordatec.gulfstream.views.MotionSosView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class MotionSosPresenter : AppPresenter<MotionSosView>() {

    /**
     * When this is set before the action runs, the request confirms this event's alarm instead of
     * calling armed forces.
     */
    var event: Event? = null

    override var hasContent: Boolean = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadAgreement()
        viewState.toActionWaitingState()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewState.updateMotionAlert(null)
    }

    private fun loadAgreement(): Job = presenterScope.launchHere {
        val agreements = withContext(Dispatchers.IO) {
            AgreementsService.agreements().call<ApiResult<Agreements>>(this@MotionSosPresenter).result()
        }
        // If the request yields no result or no agreement matches, the view is not initialised and
        // hasContent stays false.
        agreements?.agreements?.find { it.id == Settings.selectedAgreementId }?.also { agreement ->
            hasContent = true
            viewState.init(agreement.mainObject?.address ?: "")
        }

    }.withProgress()

    fun callArmoredForces(): Job = presenterScope.launchHere {
        val isSuccess = withContext(Dispatchers.IO) {
            buildArmoredForcesRequest().call<Any>(this@MotionSosPresenter).isSuccess
        }
        // On failure the view keeps its current state.
        if (isSuccess) {
            viewState.toActionDoneState()
        }
    }.withProgress(ProgressMode.ACTION)

    // Confirms the event's alarm when there is one, otherwise calls armed forces to the current object's panel.
    private fun buildArmoredForcesRequest(): AppRequest = event?.let {
        VideoClipsService.confirmAlarm(it.content)
    } ?: AgreementsService.callArmedForces(ObjectManager.instance.id, ObjectManager.actualPanel.id)
}
