/*
 * Backs the auto-payment screen. It shows the passed AutoPayment, or an inactive one when none is
 * given. It can also disable auto-payment for the selected agreement on the IO dispatcher, closing
 * the screen only when the request succeeds.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.controls.ProgressMode
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.payments.AutoPayment
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.PaymentsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.views.AutoPaymentView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class AutoPaymentPresenter(
    var model: AutoPayment?
) : AppPresenter<AutoPaymentView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // A null model is replaced by an inactive default, so the view always receives a value.
        viewState.init(
            model ?: AutoPayment(isActivate = false)
        )
    }

    fun disableAutoPayment() = presenterScope.launchHere {
        val success = withContext(Dispatchers.IO) {
            PaymentsService.disableAutoPayment(Settings.selectedAgreementId)
                .call<ApiResult<Any>>(this@AutoPaymentPresenter).isSuccess
        }

        // On failure the screen stays open and nothing further is shown here.
        if (success) {
            viewState.exit()
        }
    }.withProgress(ProgressMode.ACTION)
}
