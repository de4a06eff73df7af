/*
 * Loads suspensions for the selected agreement and hands them to the view, in one of two modes
 * chosen by type. Type 0 fetches planned and active suspensions in one unbounded request, plus a
 * header with the days left and an optional tariff offer. Other types fetch resumed records ten at
 * a time and add pages as they are requested. The page counter and items list are shared by a full
 * reload and the paging call. A successful cancellation triggers a full reload.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.controls.ProgressMode
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.suspensions.AvailableDays
import com.dordatec.gulfstream.models.suspensions.SuspenseContract
import com.dordatec.gulfstream.models.suspensions.SuspensionHeaderModel
import com.dordatec.gulfstream.models.suspensions.SuspensionState
import com.dordatec.gulfstream.models.suspensions.TariffModel
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.AntiCrisisOfferService
import com.dordatec.gulfstream.server.SuspensionService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.views.ContractStopListView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class ContractStopListPresenter(val type: Int) : AppPresenter<ContractStopListView>() {

    override val hasContent: Boolean
        get() = items.isNotEmpty()

    companion object {

        const val PAGE_SIZE = 10
        // Used as the page size for type 0, so every matching record arrives in a single request.
        const val ALL_PAGES = Int.MAX_VALUE

    }

    /**
     * Holds the last page requested. reloadData sets it to 0 and increments it before calling, so
     * the first request asks for page 1 and later pages ask for 2, 3 and so on.
     */
    private var page = 1

    var items: MutableList<SuspenseContract> = ArrayList()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        reloadAll()
    }

    /**
     * A planned suspension is cancelled outright, while a running one has its dates changed to
     * todayPeriod. If todayPeriod is null, the coroutine returns without sending anything.
     */
    fun cancelSuspension(model: SuspenseContract): Job =
            presenterScope.launchHere {
                val mutation =
                        if (model.state?.isPlanned == true)
                            SuspensionService.cancel(model.id)
                        else
                            model.todayPeriod?.let { SuspensionService.changeDates(model.id, it) } ?: return@launchHere
                val call = withContext(Dispatchers.IO) { mutation.call<ApiResult<Any>>(this@ContractStopListPresenter).isSuccess }
                // Reloads only after a successful call, so a failure leaves the shown list as it
                // was.
                if (call) reloadAll()
            }.withProgress(ProgressMode.ACTION)

    fun reloadAll() {
        if (type == 0) loadHeader()
        reloadData()
    }

    fun reloadData(): Job = presenterScope.launchUI {
        viewState.updateEmptyView(false)
        page = 0
        val selectedAgreement = withContext(Dispatchers.IO) {
            val selectedAgreementId = Settings.selectedAgreementId
            SuspensionService.list(
                    selectedAgreementId, ++page, if (type == 0) ALL_PAGES else PAGE_SIZE, if (type == 0)
                listOf(SuspensionState.PLANNED.id, SuspensionState.SUSPENSION_INIT.id, SuspensionState.SUSPENSION.id)
            else
                listOf(SuspensionState.RESUME_INIT.id, SuspensionState.RESUME.id)).call<ApiResult<List<SuspenseContract>>>(this@ContractStopListPresenter).result()
        }

        viewState.updateEmptyView(true)

        // A null result, which comes from a failed call, keeps the previous items. A non-null
        // result replaces them completely.
        selectedAgreement?.let {
            items.clear()
            items.addAll(it.toMutableList())
            viewState.init(items)
        }
    }.withProgress()


    fun loadNextPage(): Job = presenterScope.launchUI {
        // Type 0 has already loaded everything in reloadData, so it has no further pages.
        if (type == 0) return@launchUI
        val selectedAgreement = withContext(Dispatchers.IO) {
            val selectedAgreementId = Settings.selectedAgreementId
            val request = SuspensionService.list(
                    selectedAgreementId, ++page, PAGE_SIZE, listOf(SuspensionState.RESUME_INIT.id, SuspensionState.RESUME.id))
            request.progressMode = 0
            request.call<ApiResult<List<SuspenseContract>>>(this@ContractStopListPresenter).result()
        }

        // Steps the counter back after an empty or failed page. For example, if page 3 returns
        // nothing, page returns to 2 and the next call asks for page 3 again.
        if (selectedAgreement.isNullOrEmpty()) page--
        selectedAgreement?.let {
            items.addAll(it.toMutableList())
            viewState.init(items)
        }
    }.withProgress()

    private fun loadHeader(): Job = presenterScope.launchUI {
        // Stored in a public property so callers can read it. If the call fails, the header shows
        // 0 days.
        available = withContext(Dispatchers.IO) { SuspensionService.daysAvailable(Settings.selectedAgreementId).call<ApiResult<AvailableDays>>(this@ContractStopListPresenter).result() }
        val movePromo =
                if (currentPanel().support(OperationType.MOVE_TO_BASIC_SERVICE_PLAN))
                    withContext(Dispatchers.IO) { AntiCrisisOfferService.getTariff(currentAgreement().id).call<ApiResult<TariffModel>>(this@ContractStopListPresenter).result() }
                else null
        val model = SuspensionHeaderModel(available?.daysLeft ?: 0, movePromo)
        viewState.initHeader(model)
    }.withProgress()

    var available: AvailableDays? = null
        private set
}
