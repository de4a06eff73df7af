/*
 * Loads the selected agreement's fee payments once, when the view first attaches, and hands them
 * to the view as a mutable list.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.payments.Payment
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.views.MonthlyFeeView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class MonthlyFeePresenter : AppPresenter<MonthlyFeeView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadFeeDetails()
    }

    private fun loadFeeDetails(): Job = presenterScope.launchUI {
        // updateEmptyView gets false before the request and true after it returns, whatever the
        // outcome.
        viewState.updateEmptyView(false)
        withContext(Dispatchers.IO) {
            // The call runs on the IO dispatcher and uses Settings.selectedAgreementId as it reads
            // when the coroutine starts.
            AgreementsService.getFeeDetails(Settings.selectedAgreementId).call<ApiResult<ArrayList<Payment>>>(this@MonthlyFeePresenter,
                    object : ReflectionUtils.TypeReference<ApiResult<ArrayList<Payment>>>() {}.superType).result()
        }.let {
            viewState.updateEmptyView(true)
            // A null or empty result skips init, so the view keeps whatever it showed before.
            if (!it.isNullOrEmpty()) viewState.init(it.toMutableList())
        }
    }
}
