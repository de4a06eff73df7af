/*
 * Drives a payment screen. It validates the view model, starts the chosen payment method and runs
 * each server request on the IO dispatcher, then tells the view to redirect, ask for confirmation,
 * show an error, or save a result and exit. Google Pay and Samsung Pay first ask the view to
 * confirm, and the flow resumes when the view calls payByGoogle or payBySamsung with a token. Both
 * resume paths can end in processRedirect, which hands the payment to acquiring, waits for it to
 * finish, or polls the order status. Every coroutine runs in presenterScope with action-style
 * progress.
 */
package com.dordatec.gulfstream.presenters

import android.app.Activity
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.payments.PaymentRequest
import com.dordatec.gulfstream.models.payments.PaymentRequestType
import com.dordatec.gulfstream.models.payments.Redirect
import com.dordatec.gulfstream.models.utils.SuccessOrFailure
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.screens.payment.PaymentAction
import com.dordatec.gulfstream.server.PaymentsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.viewmodels.PaymentViewModel
import com.dordatec.gulfstream.views.PaymentView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class PaymentPresenter(contractNumber: String, private val paymentRequest: PaymentRequest) : AppPresenter<PaymentView>() {
    /**
     * The contract label is built once from a string template with the contract number.
     */
    val model: PaymentViewModel = PaymentViewModel(contract = string(R.string.contract_template, contractNumber))
    /**
     * Holds the amount at the moment a card, Google or Samsung request starts; waitPay and
     * updateOrderStatus pass this value to saveResult, not the current model amount.
     */
    var payment: Float = 0F

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.init(model)
    }

    fun payBy(method: Int): Job = launchHere(presenterScope) {
        // On invalid input the model is sent to the view again and no request is made.
        if (!model.validate()) {
            viewState.init(model)
            return@launchHere
        }

        val agId = Settings.selectedAgreementId
        when (method) {
            R.id.btn_card_payment -> {
                payment = model.amount ?: 0F
                // A null result from result() ends the coroutine without telling the view
                // anything.
                val result = withContext(Dispatchers.IO) {
                    paymentRequest.payByCard(model.email ?: "", model.amount ?: 0F)
                        .call<ApiResult<Redirect>>(presenter = this@PaymentPresenter)
                        .result()
                } ?: return@launchHere

                viewState.redirectTo(result, model.amount ?: 0F)
            }
            R.id.btn_google_pay -> {
                // Only asks the view to confirm; the payment itself starts later, when the view
                // calls payByGoogle with a token.
                viewState.confirmGooglePay(model.amount ?: 0F)
                return@launchHere
            }
            R.id.btn_samsung_pay -> {
                viewState.confirmSamsungPay(model.amount ?: 0F)
                return@launchHere
            }
            R.id.btn_receive_receipt -> {
                val r = withContext(Dispatchers.IO) {
                    PaymentsService.payByEmail(agId, model.email ?: "", model.amount ?: 0F)
                        .call<ApiResult<Any>>(presenter = this@PaymentPresenter)
                }
                // On failure nothing else happens here, and the screen stays open.
                if (r.isSuccess) {
                    viewState.saveResult(Activity.RESULT_OK, PaymentAction.BY_EMAIL, null)
                    viewState.exit()
                }
            }
            else -> return@launchHere
        }
    }.withProgress(ProgressMode.ACTION)

    fun payByGoogle(token: String): Job = launchHere(presenterScope) {
        payment = model.amount ?: 0F
        val result = withContext(Dispatchers.IO) {
            paymentRequest.payByGoogle(
                model.email ?: "",
                payment,
                token,
                GulfStreamUtils.getIPAddress()
            ).call<ApiResult<Redirect>>(presenter = this@PaymentPresenter)
                .result()
        } ?: return@launchHere

        processRedirect(result)
    }.withProgress(ProgressMode.ACTION)

    fun payBySamsung(token: String): Job = launchHere(presenterScope) {
        payment = model.amount ?: 0F
        val result = withContext(Dispatchers.IO) {
            paymentRequest.payBySamsung(
                model.email ?: "",
                payment,
                token,
                GulfStreamUtils.getIPAddress()
            ).call<ApiResult<Redirect>>(presenter = this@PaymentPresenter).data
        }
        // Unlike the Google path, this reads the raw ApiResult: for a non-default request type, a
        // successful response goes straight to waitPay (with BY_GOOGLE) and ignores any redirect.
        if (result?.isSuccess() == true && paymentRequest.paymentRequestType != PaymentRequestType.DEFAULT) {
            waitPay(PaymentAction.BY_GOOGLE)
            return@launchHere
        }

        // Otherwise a redirect is needed; if the response or its data is missing, the coroutine
        // stops silently.
        val redirect = result?.data ?: return@launchHere

        processRedirect(redirect)
    }.withProgress(ProgressMode.ACTION)

    fun waitPay(paymentAction: PaymentAction): Job = launchHere(presenterScope) {
        // A null follow-up request means there is nothing to confirm, so the payment is treated as
        // finished and saved at once.
        val request = paymentRequest.waitToFinish()
        if (request == null) {
            viewState.saveResult(Activity.RESULT_OK, paymentAction, payment)
            viewState.exit()
            return@launchHere
        }

        val isSuccessful = withContext(Dispatchers.IO) {
            // Counts as successful only if the call yields a result whose success flag is true; a
            // failed call or missing body shows the error.
            request.call<ApiResult<SuccessOrFailure>>(presenter = this@PaymentPresenter).result()?.success == true
        }

        if (!isSuccessful) {
            viewState.showError(string(R.string.payment_is_not_successful))
            return@launchHere
        }

        viewState.saveResult(Activity.RESULT_OK, paymentAction, payment)
        viewState.exit()
    }.withProgress(ProgressMode.ACTION)

    private fun processRedirect(result: Redirect) {
        // Non-default request types never poll the order status; without a redirect they go to
        // waitPay instead.
        if (paymentRequest.paymentRequestType != PaymentRequestType.DEFAULT) {
            if (result.shouldRedirect)
                viewState.paymentAcquiring(result, model.amount ?: 0F)
            else
                waitPay(PaymentAction.BY_GOOGLE)
            return
        }

        if (result.shouldRedirect)
            viewState.paymentAcquiring(result, model.amount ?: 0F)
        else {
            val orderNumber = result.orderNumber
            // A default request with no redirect and no order number exits without saving a
            // result.
            if (orderNumber.isNullOrEmpty())
                viewState.exit()
            else
                updateOrderStatus(orderNumber)
        }
    }

    // Polls the order status until it succeeds or a terminal error code is returned.
    private fun updateOrderStatus(orderNumber: String): Job = launchHere(presenterScope) {
        suspend fun getStatus(): ApiResult<Any>? = withContext(Dispatchers.IO) {
            PaymentsService.orderStatus(orderNumber)
                .call<ApiResult<Any>>(presenter = this@PaymentPresenter).data
        }

        var data: ApiResult<Any>? = getStatus()

        // A null response (failed call) counts as not yet successful, so polling goes on; only the
        // listed codes stop it, so there is no attempt limit. For example, a 500 response waits
        // 2000 ms and retries, while 3509 shows an alert and ends.
        while (data == null || !data.isSuccess()) {
            when (data?.code) {
                9999,
                400,
                3500,
                3509 -> {
                    // Data is non-null here because its code matched, so the -1 fallback is only
                    // defensive.
                    viewState.showAlert(data?.code ?: -1, data?.msg)
                    return@launchHere
                }
            }
            delay(2000)
            data = getStatus()
        }

        // Polling success always reports BY_GOOGLE, whichever method led here.
        viewState.saveResult(Activity.RESULT_OK, PaymentAction.BY_GOOGLE, payment)
        viewState.exit()
    }.withProgress(ProgressMode.ACTION)
}
