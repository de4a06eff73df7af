/*
 * Loads the selected agreement's operation history page by page: reloadData restarts from page 1
 * and replaces items, while loadNextPage appends the following page. Both fetch on the IO
 * dispatcher, then rebuild ids over the whole accumulated list and pass it to the view. The page
 * field holds the last requested page, and loadNextPage rolls it back when nothing comes back.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.launchUI
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.payments.OperationHistoryModel
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.FinanceService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.views.PaymentHistoryView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class PaymentHistoryPresenter : AppPresenter<PaymentHistoryView>() {
    override val hasContent: Boolean
        get() = items.isNotEmpty()

    private var page = 1
    var items: MutableList<OperationHistoryModel> = mutableListOf()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        reloadData()
    }

    fun reloadData() = presenterScope.launchUI {
        viewState.updateEmptyView(false)
        // Reset to 0 so the pre-increment below requests page 1. For example, after three pages
        // page is 3, and a reload sets it to 0 and sends 1.
        page = 0
        val models: Array<OperationHistoryModel>? = withContext(Dispatchers.IO) {
            FinanceService.operationHistory(Settings.selectedAgreementId, ++page, PAGE_SIZE)
                .call<ApiResult<Array<OperationHistoryModel>>>(this@PaymentHistoryPresenter).result()
        }
        viewState.updateEmptyView(true)
        models?.let {
            items.clear()
            items.addAll(it.toMutableList())
            OperationHistoryModel.buildIds(items)
            viewState.init(it.toMutableList())
        }
    }.withProgress()

    fun loadNextPage() = presenterScope.launchUI {
        val models: Array<OperationHistoryModel>? = withContext(Dispatchers.IO) {
            FinanceService.operationHistory(Settings.selectedAgreementId, ++page, PAGE_SIZE)
                .apply { progressMode = 0 }
                .call<ApiResult<Array<OperationHistoryModel>>>(this@PaymentHistoryPresenter).result()
        }
        // A null result undoes the increment, so the next call retries the same page. For example,
        // if page 2 fails, page returns to 1 and the retry requests 2 again.
        if (models == null) page--
        models?.let {
            items.addAll(it.toMutableList())
            // Ids are rebuilt across the whole list, not only the newly added page.
            OperationHistoryModel.buildIds(items)
            viewState.init(items)
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
