/*
 * Runs a debt payment flow. toPay refreshes the agreement balance from the server and saves it,
 * then either requests a card-payment redirect or hands Google and Samsung payments to the view.
 * payBy submits a wallet token, then either shows a payment web page or polls the order status
 * until it succeeds or a final error code arrives. Network calls run on Dispatchers.IO, while view
 * updates run in presenterScope. hide is launched in GlobalScope, so it is not tied to the
 * presenter's lifetime.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.controls.ProgressMode
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreementFor
import com.dordatec.gulfstream.models.allAgreements
import com.dordatec.gulfstream.models.payments.DebtModel
import com.dordatec.gulfstream.models.payments.FinanceSummaryLegacy
import com.dordatec.gulfstream.models.payments.Redirect
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.screens.payment.DebtActivity.PaymentType
import com.dordatec.gulfstream.screens.payment.DebtActivity.PaymentType.PAY_BY_CARD
import com.dordatec.gulfstream.screens.payment.DebtActivity.PaymentType.PAY_BY_GOOGLE
import com.dordatec.gulfstream.screens.payment.DebtActivity.PaymentType.PAY_BY_SAMSUNG
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.FinancialNotificationsService
import com.dordatec.gulfstream.server.PaymentsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.views.DebtView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class DebtPresenter(var model: DebtModel? = null) : AppPresenter<DebtView>() {

	/**
	 * Without a model, the agreement selected in Settings is used.
	 */
	val agreementId get() = model?.agreementId ?: Settings.selectedAgreementId

	val email get() = Settings.user?.login

	/**
	 * Read at each use, so it is 0f whenever no model is set.
	 */
	val amount get() = model?.amount ?: 0f

	fun toPay(payType: PaymentType) = presenterScope.launchHere {
		val userEmail = email ?: return@launchHere
		// A missing or empty login stops the flow before any request is sent.
		if (userEmail.isEmpty()) return@launchHere

		// hide is not awaited, so its request runs alongside the finance summary call.
		hide()

		val debtorInfo = withContext(Dispatchers.IO) {
			AgreementsService.financeSummary(agreementId).call<ApiResult<FinanceSummaryLegacy>>(this@DebtPresenter).result()
		} ?: return@launchHere

		// The refreshed balance is stored on the agreement and the whole agreement list is saved
		// before the navigation is redrawn.
		agreementFor(agreementId).balance = debtorInfo.balance
		allAgreements().save()
		viewState.updateBottomNavigation()

		when(payType) {
			PAY_BY_CARD -> {
				val redirect = withContext(Dispatchers.IO) {
					PaymentsService.payByCard(agreementId, userEmail, amount).call<ApiResult<Redirect>>(this@DebtPresenter).result()
				}
				viewState.showCardPayRedirect(redirect)
			}
			// Wallet types get only the current amount from here, and any other type does nothing.
			PAY_BY_GOOGLE, PAY_BY_SAMSUNG -> viewState.payBy(payType, amount)
			else -> {}
		}
	}.withProgress(ProgressMode.ACTION)

	fun payBy(type: PaymentType, token: String?) = presenterScope.launchHere {
		token ?: return@launchHere
		val userEmail = email ?: return@launchHere

		val redirect = withContext(Dispatchers.IO) {
			// Only the Google request includes the device IP address.
			if (type == PAY_BY_GOOGLE) {
				val ipAddress = GulfStreamUtils.getIPAddress()
				PaymentsService.payByGoogle(agreementId, userEmail, amount, token, ipAddress).call<ApiResult<Redirect>>(this@DebtPresenter).result()
			}
			else {
				PaymentsService.payBySamsung(agreementId, userEmail, amount, token).call<ApiResult<Redirect>>(this@DebtPresenter).result()
			}
		} ?: return@launchHere

		if (redirect.shouldRedirect) viewState.showPaymentWebView(redirect)
		else {
			val orderNumber = redirect.orderNumber ?: ""
			// Without an order number there is nothing to poll, so the action is reported with 0f.
			if (orderNumber.isEmpty()) viewState.processPaymentAction(0f)
			else updateOrderStatus(orderNumber).join()
		}
	}.withProgress(ProgressMode.ACTION)

	@Suppress("DeferredResultUnused")
	fun hide() = GlobalScope.launch(Dispatchers.IO) {
		// A null model or an id of 0 skips the request.
		val id = model?.id?.takeIf { it != 0 } ?: return@launch
		FinancialNotificationsService.hide(id).call<ApiResult<Any>>()
	}

	@Suppress("DeferredResultUnused")
	private fun updateOrderStatus(orderNumber: String?) = presenterScope.launchHere {
		orderNumber ?: return@launchHere

		var stat = withContext(Dispatchers.IO) {
			PaymentsService.orderStatus(orderNumber).call<ApiResult<Any>>(this@DebtPresenter).data
		}

		// Poll the order status until it succeeds or a final error code arrives
		while (stat == null || !stat.isSuccess()) {
			// These codes end polling with an alert, and any other failure or a null response is
			// retried.
			if (stat?.code == 9999 || stat?.code == 400 || stat?.code == 3500 || stat?.code == 3509) {
				viewState.showAlert(stat?.code ?: -1, stat?.msg)
				return@launchHere
			}

			// For example, two null responses followed by a success make three requests about 4
			// seconds apart.
			delay(2000)

			stat = withContext(Dispatchers.IO) {
				PaymentsService.orderStatus(orderNumber).call<ApiResult<Any>>(this@DebtPresenter).data
			}
		}

		viewState.processPaymentAction(amount)
	}
}
