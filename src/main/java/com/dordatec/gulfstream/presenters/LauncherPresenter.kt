/*
 * Chooses and opens the launcher's first screen. On first attach it turns a pending reopen lock
 * into an app lock, then routes by AppState: blocking, login, PIN-creation, empty and
 * agreement-selection states go straight to their screen. Otherwise it may save the requested
 * agreement and panel, decides whether a PIN step comes first, and opens the target, reloading
 * panel abilities first when needed.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.AppState
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreementFor
import com.dordatec.gulfstream.models.allAgreements
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.panelFor
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.screens.PinCodeActivity
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.screens.ToolbarActivity2
import com.dordatec.gulfstream.utils.ConfigManager2
import com.dordatec.gulfstream.views.LauncherView
import kotlinx.coroutines.Job
import moxy.presenterScope

class LauncherPresenter(
    val agreementId: Int,
    var panelId: Int
) : AppPresenter<LauncherView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The reopen flag is used up here: it is cleared and becomes lockApp, so it takes effect
        // once.
        if (Settings.lockAfterReopen) {
            Settings.lockAfterReopen = false
            Settings.lockApp = true
            Settings.save()
        }

        selectAndStartApp()
    }

    private fun selectAndStartApp() {
        // States that route to a dedicated screen stop the regular startup flow
        if (AppState.currentState().let {
                when (it) {
                    AppState.BLOCKED -> {
                        viewState.startBlock()
                        true
                    }
                    AppState.NEED_TO_LOGIN -> {
                        viewState.startLogin()
                        true
                    }
                    AppState.CREATE_PIN -> {
                        viewState.startCreatePin()
                        true
                    }
                    AppState.EMPTY -> {
                        viewState.startEmpty()
                        true
                    }
                    AppState.AWAIT_REQUESTS,
                    AppState.NO_SELECT_PANEL -> {
                        viewState.startAgreements()
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
        )
            return

        // The request is saved only if the agreement exists and the resolved panel is valid;
        // otherwise the saved selection stays, and currentPanel() below reads it.
        if (agreementId != -1 && allAgreements().containsKey(agreementId)) {
            val agreement = agreementFor(agreementId)
            // -1 means no panel was requested, so any panel of the agreement is used.
            if (panelId == -1) panelId = agreement.anyPanel.id
            val panel = panelFor(agreementId, panelId)
            if (panel.isValid) {
                Settings.selectedAgreementId = agreementId
                Settings.selectedPanelId = panelId
                Settings.save()
            }
        }

        checkSecurityAndStartApp()
    }

    private fun checkSecurityAndStartApp() {
        // True when the state is REQUEST_PIN, or when no lock is pending and the active screen is
        // none or the PIN screen. Example: awaitLock true outside REQUEST_PIN gives false.
        val withPin = AppState.currentState().let {
            !(it != AppState.REQUEST_PIN && (
                    ProtectedActivity2.awaitLock ||
                            (
                                    ToolbarActivity2.activeScreen != null &&
                                            ToolbarActivity2.activeScreen != PinCodeActivity::class.simpleName
                                    )
                    ))
        }
        checkCapabilitiesAndStartApp(withPin)
    }

    private fun checkCapabilitiesAndStartApp(withPin: Boolean) {
        val currentPanelProp = currentPanel()
        // Abilities are loaded only without a PIN step; a valid panel with a PIN goes through the
        // PIN even without abilities.
        if (currentPanel().isValid && !currentPanelProp.hasTotalAbilities && !withPin)
            loadCapabilitiesAndStartApp()
        else if (currentPanel().isValid && withPin)
            viewState.startByTargetThroughPin()
        else if (currentPanel().isValid)
            viewState.startByTarget()
        else if (withPin)
            viewState.startAgreementsThroughPin()
        else
            viewState.startAgreements()

    }

    private fun loadCapabilitiesAndStartApp(): Job = presenterScope.launchHere {
        // join() waits for the reload, then currentPanel() is read again to see the new abilities;
        // if still missing, the agreement list opens.
        ConfigManager2.reloadTotal(currentAgreement().id, currentPanel().id, false).join()
        if (currentPanel().hasTotalAbilities) viewState.startByTarget()
        else viewState.startAgreements()
    }.withProgress()

}
