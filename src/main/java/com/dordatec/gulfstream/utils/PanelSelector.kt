/*
 * Switches the app to one agreement and panel, and refreshes what that panel needs. The
 * configuration is reloaded first; then the agreements are refreshed if asked, debt is fetched
 * when the panel supports financial info, devices are activated and the arm module is refreshed.
 * The selection is persisted last. Each step runs in sequence, and the caller gets back either
 * ConfigManager2's error or the debt result, so it has to check the type of what select returns.
 */
package com.dordatec.gulfstream.utils

import com.briletec.requests.data.Cache
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.models.devices.manager.ArmManager
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.panelFor
import com.dordatec.gulfstream.models.payments.DebtModel
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.FinancialNotificationsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The defaults are read from Settings when the object is built, so an instance made before a
 * selection change still targets the old ids.
 */
class PanelSelector(val agreementId: Int = Settings.selectedAgreementId, val panelId: Int = Settings.selectedPanelId) {

    suspend fun select(checkAgreements: Boolean = false): Any? {
        // join waits for the reload job, so the lastError checked next belongs to this reload.
        ConfigManager2.reloadTotal(agreementId, panelId).join()
        // Returning early skips every step below, including saving the selection, so the
        // previously persisted ids stay in place.
        if (ConfigManager2.lastError != null) return ConfigManager2.lastError

        if (checkAgreements) {
            // Reload agreements
            withContext(Dispatchers.IO) {
                AgreementsService.agreements().apply { cachingMode = Cache.REFRESH }
                    .call<ApiResult<Agreements>>()
                    .result()
                    ?.agreements
            }
                ?.let {
                    // This runs only when the call gives a non-null agreements list; a failed or
                    // empty result leaves the current agreements untouched.
                    Agreements.handleNewAgreements(it)
                }
        }

        // Reload debt for selected agreements
        val debtModel = if (!panelFor(agreementId, panelId).support(OperationType.VIEW_FINANCIAL_INFO)) {
            // When the panel does not support VIEW_FINANCIAL_INFO, no request is made and the
            // caller receives null.
            null
        } else {
            withContext(Dispatchers.IO) {
                FinancialNotificationsService.get(agreementId).call<ApiResult<DebtModel>>().result()
            }
        }

        //activate panel devices
        panelFor(agreementId, panelId).devices.activate()?.join()

        //reload panel state, if we found arm module on panel
        if (panelFor(agreementId, panelId).isOnline) {
            // An online panel gets a full reload of its first ArmManager, and an offline one only
            // a quick status update; with no ArmManager the safe calls skip both.
            panelFor(agreementId, panelId).devices.devices.filterIsInstance<ArmManager>().firstOrNull()?.reload()?.join()
        } else {
            //load only status of arm module
            panelFor(agreementId, panelId).devices.devices.filterIsInstance<ArmManager>().firstOrNull()?.updateQuickStatus()?.join()
        }

        // The ids are written only after every step above has finished, and only when the
        // configuration reload had no error.
        Settings.selectedAgreementId = agreementId
        Settings.selectedPanelId = panelId
        Settings.save()

        return debtModel
    }
}
