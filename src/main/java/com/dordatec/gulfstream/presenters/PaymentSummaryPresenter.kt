/*
 * Drives the payment summary screen by choosing one of three loading steps from the current
 * agreement and panel, running it, and repeating while the step reports that a different step now
 * applies. The partner and permissions steps show an empty-state message and refresh agreements,
 * plus permissions in the latter. The finance step fills the shared model from up to six requests,
 * first from cache and then from the network, and pushes the model to the view. The
 * suspension-cancel and return-to-normal-service actions run their requests on the IO dispatcher
 * with action progress, and a successful cancel reloads the data.
 */
package com.dordatec.gulfstream.presenters

import android.content.Intent
import com.briletec.requests.ResponseInfo
import com.briletec.requests.data.Cache
import com.briletec.requests.smart
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.models.allAgreements
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.payments.AutoPayment
import com.dordatec.gulfstream.models.payments.FinanceSummary
import com.dordatec.gulfstream.models.payments.OperationHistoryModel
import com.dordatec.gulfstream.models.payments.PayDetails
import com.dordatec.gulfstream.models.payments.PaymentSummaryModel
import com.dordatec.gulfstream.models.payments.ResumingServiceInfo
import com.dordatec.gulfstream.models.permissions.PermissionsData
import com.dordatec.gulfstream.models.suspensions.AntiCrisisTicket
import com.dordatec.gulfstream.models.suspensions.ContractStatus
import com.dordatec.gulfstream.models.suspensions.SuspensionState
import com.dordatec.gulfstream.models.utils.Item
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.AntiCrisisOfferService
import com.dordatec.gulfstream.server.FinanceService
import com.dordatec.gulfstream.server.FinancialNotificationsService
import com.dordatec.gulfstream.server.SuspensionService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.awaitCache
import com.dordatec.gulfstream.server.data.awaitRequest
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.views.PaymentSummaryView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class PaymentSummaryPresenter : AppPresenter<PaymentSummaryView>() {

    companion object {
        /**
         * Page size for the operation history request; only page 1 is fetched, so the summary
         * shows at most 10 operations.
         */
        private const val PAGE_SIZE = 10
    }

    /**
     * Shared state that init fills from responses and hands to the view; updateCancelSuspension
     * and formattedDatePeriod read the suspension data from it.
     */
    var model = PaymentSummaryModel()

    /**
     * Becomes true only when the loadData loop finishes; it stays false if loading returns early
     * because the panel lacks total abilities.
     */
    override var hasContent: Boolean = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The view gets the empty model before any request completes, then loadData replaces it.
        viewState.init(model)
        loadData()

        // Any later financial-update broadcast starts a fresh loadData, so other screens can force
        // this summary to reload.
        receiver("com.dordatec.gulfstream.ACTION_UPDATE_FINANCIAL") {
            loadData()
        }
    }

    fun updateCancelSuspension(): Job = presenterScope.launchHere {
        // Without a loaded suspension id there is nothing to cancel, and the coroutine ends
        // without a request.
        val id = model.contractStatus?.suspension?.id ?: return@launchHere
        val isSuccess = withContext(Dispatchers.IO) {
            val state = model.contractStatus?.suspension?.state?.id
            // A planned suspension is cancelled outright. One that is starting or running is
            // shortened by moving its dates to todayPeriod, which gives false if that period is
            // null. Any other state counts as failure, so nothing reloads.
            when (state) {
                SuspensionState.PLANNED.id -> SuspensionService.cancel(id).call<ApiResult<Unit>>(this@PaymentSummaryPresenter).isSuccess
                SuspensionState.SUSPENSION_INIT.id, SuspensionState.SUSPENSION.id -> {
                    val period = model.contractStatus?.suspension?.todayPeriod
                    return@withContext period?.run { SuspensionService.changeDates(id, this).call<ApiResult<Unit>>(this@PaymentSummaryPresenter).isSuccess }
                            ?: false
                }
                else -> false
            }
        }

        // Reloading on success refreshes the contract status, so the view drops the cancelled
        // suspension.
        if (isSuccess) {
            loadData()
        }
    }.withProgress(ProgressMode.ACTION)

    fun returnToNormalService(): Job = presenterScope.launchHere {
        val ticketResult = withContext(Dispatchers.IO) {
            // call returns the response wrapper, whose data is the ApiResult; the confirmation
            // screen appears only when that result reports success.
            AntiCrisisOfferService.returnToNormalService(Settings.selectedAgreementId).call<ApiResult<AntiCrisisTicket>>(this@PaymentSummaryPresenter).data
        }
        if (ticketResult?.isSuccess() == true) {
            viewState.showConfirmSwitchTariffScreen(ticketResult.data?.ticketCode.toString())
        }
    }.withProgress(ProgressMode.ACTION)

    fun loadData(): Job = presenterScope.launchHere {
        val agreement = currentAgreement()
        // Each step tells whether the data has to be loaded once more
        while (true) {
            viewState.updateEmptyView(null)
            // Without total abilities no step runs; progress is dismissed here because no step
            // will do it.
            if (!agreement.hasTotalAbilitiesInCurrentPanel()) {
                viewState.dismissProgress()
                return@launchHere
            }
            // Partner billing takes priority over missing permission. For example, a
            // partner-billed agreement whose panel also lacks VIEW_FINANCIAL_INFO still goes to
            // partnerStep.
            val needMore = when {
                agreement.billingIsDoneByPartner() -> partnerStep()
                !currentPanel().support(OperationType.VIEW_FINANCIAL_INFO) -> permissionsStep()
                else -> financeStep()
            }
            if (!needMore) {
                break
            }
        }
        hasContent = true
    }

    /**
     * Shows the partner's name in the empty view, then reloads agreements from the server,
     * bypassing the cache.
     */
    private suspend fun partnerStep(): Boolean = presenterScope.async(Dispatchers.Main) {
        val agreement = currentAgreement()
        viewState.init(null)
        viewState.updateEmptyView(string(R.string.balance_info_available_in, agreement.billingPartner ?: ""))

        val agreements = withContext(Dispatchers.IO) {
            val request = AgreementsService.agreements()
            request.cachingMode = Cache.REFRESH
            request.call<ApiResult<Agreements>>(this@PaymentSummaryPresenter).result()
        }
        agreements?.agreements?.let { viewState.handleAgreementsAndCheckTerminates(it) }

        // Asks for another pass only when agreements loaded and the refreshed agreement is no
        // longer billed by a partner, so loadData can move on to another step.
        agreements != null && !agreement.billingIsDoneByPartner()
    }.withProgress().await()

    private suspend fun permissionsStep(): Boolean = presenterScope.async(Dispatchers.Main) {
        val agreement = currentAgreement()
        viewState.init(null)
        viewState.updateEmptyView(string(R.string.manage_is_unavailable))

        // Both requests run in parallel; their order in this list fixes the indices read below,
        // with 0 for agreements and 1 for permissions.
        val deferreds = listOf(
                async(Dispatchers.IO) {
                    val request = AgreementsService.agreements()
                    request.cachingMode = Cache.REFRESH
                    request.call<ApiResult<Agreements>>(this@PaymentSummaryPresenter)
                },
                async(Dispatchers.IO) {
                    AgreementsService.permissions(Settings.selectedAgreementId).call<ApiResult<PermissionsData>>(this@PaymentSummaryPresenter)
                }
        )
        val results = deferreds.awaitAll()

        val permissions = results[1].result<PermissionsData>()
        // Permissions are applied before agreements are handled, so the final check below sees the
        // updated panel.
        handleNewPermissions(permissions?.permissions)

        val agreementsResult = results[0].result<Agreements>()
        agreementsResult?.agreements?.let { viewState.handleAgreementsAndCheckTerminates(it) }

        // True when the new permissions allow viewing financial info or billing has moved to a
        // partner; either case needs a different step on the next pass.
        currentPanel().support(OperationType.VIEW_FINANCIAL_INFO) || agreement.billingIsDoneByPartner()
    }.withProgress().await()

    private suspend fun financeStep(): Boolean = presenterScope.async(Dispatchers.Main) {
        val agreement = currentAgreement()
        val panel = currentPanel()
        // The order of this list is the index contract used by init, from 0 for summary to 5 for
        // contract status. The sixth entry is null when the panel cannot query suspension status,
        // which leaves contractStatus null.
        val pairs = listOf(
                smart<ApiResult<FinanceSummary>>(FinanceService.summary(Settings.selectedAgreementId), this@PaymentSummaryPresenter).withProgress(),
                smart<ApiResult<AutoPayment>>(FinanceService.autoPaymentInfo(Settings.selectedAgreementId), this@PaymentSummaryPresenter).withProgress(),
                smart<ApiResult<Array<OperationHistoryModel>>>(FinanceService.operationHistory(Settings.selectedAgreementId, 1, PAGE_SIZE), this@PaymentSummaryPresenter).withProgress(),
                smart<ApiResult<Array<PayDetails>>>(FinanceService.amountToPayDetails(Settings.selectedAgreementId), this@PaymentSummaryPresenter).withProgress(),
                smart<ApiResult<ResumingServiceInfo>>(FinancialNotificationsService.resumingAnnouncement(Settings.selectedAgreementId), this@PaymentSummaryPresenter).withProgress(),
                if (panel.support(OperationType.GET_SUSPENSION_STATUS))
                    smart<ApiResult<ContractStatus>>(SuspensionService.currentStatus(Settings.selectedAgreementId), this@PaymentSummaryPresenter)
                else
                    null
        )

        // Cached answers are shown first so the screen is filled before the network replies
        // arrive.
        init(pairs.awaitCache())

        // Permissions and agreements start now and run in parallel with the pending finance
        // requests.
        val permissionsCall = async(Dispatchers.IO) {
            AgreementsService.permissions(Settings.selectedAgreementId).call<ApiResult<PermissionsData>>(this@PaymentSummaryPresenter)
        }.withProgress()
        val agreementsCall = async(Dispatchers.IO) {
            val request = AgreementsService.agreements()
            request.cachingMode = Cache.REFRESH
            request.call<ApiResult<Agreements>>(this@PaymentSummaryPresenter)
        }.withProgress()

        val agreements = agreementsCall.await().result()
        agreements?.agreements?.let { viewState.handleAgreementsAndCheckTerminates(it) }

        // Network answers replace the cached model; if every answer lacks data, the view gets
        // null.
        init(pairs.awaitRequest())

        val permissions = permissionsCall.await().result()
        handleNewPermissions(permissions?.permissions)

        // Another pass is needed if the refreshed permissions removed financial viewing or billing
        // moved to a partner.
        !currentPanel().support(OperationType.VIEW_FINANCIAL_INFO) || agreement.billingIsDoneByPartner()
    }.await()

    private fun handleNewPermissions(permissions: Set<Item>?) {
        // A null set leaves the stored permissions unchanged. Otherwise the agreement is updated,
        // all agreements are saved, and a local broadcast is sent so the bottom navigation can
        // update.
        permissions?.run {
            currentAgreement().permissions = this
            currentAgreement().setHasPermissions(true)
            allAgreements().save()
            sendLocalBroadcast(Utils.context, Intent("android.location.ACTION_UPDATE_BOTTOM_NAVIGATION"))
        }
    }

    private fun init(results: List<ResponseInfo<*>?>) {
        // The check is on the response data only. For example, if only the history response has
        // data, the model is rebuilt with history and every other field set to null.
        if (results.any { it?.data != null }) {
            model.financeSummary = results[0]?.result<FinanceSummary>()
            model.autoPayment = results[1]?.result<AutoPayment>()
            // buildIds runs on the mutable copy before it is stored in the model.
            model.lastOperationsItems = results[2]?.result<Array<OperationHistoryModel>>()?.toMutableList()?.apply {
                OperationHistoryModel.buildIds(this)
            }
            model.payDetailsItems = results[3]?.result<Array<PayDetails>>()?.toMutableList()
            model.resumingServiceInfo = results[4]?.result<ResumingServiceInfo>()
            model.contractStatus = results[5]?.result<ContractStatus>()
            // The balance is copied into the current agreement and persisted only when a summary
            // is present.
            model.financeSummary?.run { currentAgreement().balance = getBalance() }?.also { allAgreements().save() }
            viewState.init(model)
        } else {
            viewState.init(null)
        }
    }

    val formattedDatePeriod: String?
        get() {
            // Formats the from and to dates of the loaded suspension period with the
            // day-month-year pattern; missing status or period passes nulls to the formatter.
            return PaymentSummaryModel.formattedDatePeriod(
                    model.contractStatus?.suspension?.period?.from,
                    model.contractStatus?.suspension?.period?.to,
                    string(R.string.day_month_year_format), true)
        }
}

/** The data of a successful answer read as [T], for lists of answers of mixed types. */
@Suppress("UNCHECKED_CAST")
private fun <T> ResponseInfo<*>.result(): T? = (data as? ApiResult<*>)?.data as T?
