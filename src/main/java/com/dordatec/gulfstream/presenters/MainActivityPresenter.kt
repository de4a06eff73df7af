/*
 * Presenter for the main activity view that runs server and config requests and forwards their
 * results to the view state. When the first view attaches, it clears and saves the
 * agreement-selection setting, starts watching the shared agreement-check flag, and loads unseen
 * notifications. Each request runs on the IO dispatcher inside presenterScope, and a view-state
 * method is called only when the parsed result is non-null. Notification loading is skipped while
 * a PIN code is awaited and is throttled to one call per five seconds per presenter instance.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.string
import com.briletec.utils.ReflectionUtils
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.banners.NotifModel
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.payments.DebtModel
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.FinancialNotificationsService
import com.dordatec.gulfstream.server.ImprovedNotificationsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.utils.ConfigManager2
import com.dordatec.gulfstream.views.MainActivityView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import moxy.presenterScope

class MainActivityPresenter : AppPresenter<MainActivityView>() {

    /**
     * Starting at -1 makes the first call pass the five-second throttle, because the current time
     * minus -1 is far above 5000.
     */
    private var lastNotifsCallTimeMillis: Long = -1L

    companion object {
        /**
         * Lives in the companion, so all presenter instances share it, and any caller can set it
         * to true to ask for an agreement check.
         */
        val checkAgreementsFlow = MutableStateFlow(false)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        Settings.needSelectAgreement = false
        Settings.save()
        observeCheckAgreements()
        loadNotifsAndShowByPeriod()
    }

    fun loadNotifsAndShowByPeriod(): Job = presenterScope.launchHere {
        // This return happens before the timestamp is updated, so a call made after the PIN wait
        // is not throttled by the skipped one.
        if (Settings.isPinCodeWaiting) return@launchHere

        // check that last call was more than 5 sec ago
        if (System.currentTimeMillis() - lastNotifsCallTimeMillis < 5000L) return@launchHere
        // The time is recorded before the request starts. For example, calls at t=0 and t=3000 ms
        // make only one request.
        lastNotifsCallTimeMillis = System.currentTimeMillis()

        withContext(Dispatchers.IO) {
            ImprovedNotificationsService.unseen(currentAgreement().id)
                .call<ApiResult<Array<NotifModel>>>(
                    this@MainActivityPresenter,
                    // type token used to parse the response
                    object : ReflectionUtils.TypeReference<ApiResult<Array<NotifModel>>>() {}.superType
                ).result()
        }?.forEach {
            // Each non-null notification in the array becomes its own banner, shown in array
            // order.
            viewState.showBanner(it)
        }
    }

    fun updateConfigs(): Job = presenterScope.launchHere {
        ConfigManager2.reloadTotal(currentAgreement().id, currentPanel().id).join()
        if (ConfigManager2.lastErrorCode != null)
            // Runs after join, so the error reflects this reload. If no message is available, the
            // read-permissions string is shown.
            viewState.showError(ConfigManager2.lastError ?: string(R.string.read_permissions_error))
    }

    fun checkFinancialNotifications(): Job =
        presenterScope.launchHere {
            withContext(Dispatchers.IO) {
                FinancialNotificationsService.get(currentAgreement().id)
                    .call<ApiResult<DebtModel>>(
                        this@MainActivityPresenter,
                        object : ReflectionUtils.TypeReference<ApiResult<DebtModel>>() {}.superType
                    ).result()
            }?.let {
                viewState.processDebtNotification(it)
            }
        }.withProgress(ProgressMode.ACTION)

    private fun observeCheckAgreements(): Job = presenterScope.launchUI {
        checkAgreementsFlow.collect { needCheck ->
            if (needCheck) {
                // Resetting before the request means a true value set while the request is in
                // flight is seen after it finishes, which starts another check.
                checkAgreementsFlow.value = false
                withContext(Dispatchers.IO) {
                    AgreementsService.agreements()
                        .call<ApiResult<Agreements>>(
                            this@MainActivityPresenter,
                            object : ReflectionUtils.TypeReference<ApiResult<Agreements>>() {}.superType
                        )
                }
            }
        }
    }
}
