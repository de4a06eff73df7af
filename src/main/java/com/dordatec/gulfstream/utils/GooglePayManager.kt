package com.dordatec.gulfstream.utils

import android.app.Activity
import android.content.Intent
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * Wraps one Google Pay payment: asks the wallet whether it can pay, shows its payment sheet for the
 * amount, and hands the token of the confirmed payment to onReceived.
 */
class GooglePayManager(
    private val activity: Activity,
    private val onReceived: (String) -> Unit
) {
    private val paymentsClient: PaymentsClient = Wallet.getPaymentsClient(
        activity,
        Wallet.WalletOptions.Builder().setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION).build()
    )

    fun checkIsReadyToPay(onResult: (Boolean) -> Unit) {
        val request = baseRequest().put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod()))
        paymentsClient.isReadyToPay(IsReadyToPayRequest.fromJson(request.toString())).addOnCompleteListener { task ->
            onResult(task.isSuccessful && task.result == true)
        }
    }

    /** Shows the payment sheet; its result comes back through [onActivityResult]. */
    fun pay(amount: Float) {
        val method = cardPaymentMethod().put("tokenizationSpecification", JSONObject()
            .put("type", "PAYMENT_GATEWAY")
            .put("parameters", JSONObject()
                .put("gateway", "YOUR_GATEWAY")
                .put("gatewayMerchantId", "YOUR_GATEWAY_MERCHANT_ID")))
        val request = baseRequest()
            .put("allowedPaymentMethods", JSONArray().put(method))
            .put("transactionInfo", JSONObject()
                .put("totalPrice", String.format(Locale.US, "%.2f", amount))
                .put("totalPriceStatus", "FINAL")
                .put("currencyCode", "RUB")
                .put("countryCode", "RU"))
            .put("merchantInfo", JSONObject().put("merchantName", "ExampleMerchant"))
        AutoResolveHelper.resolveTask(
            paymentsClient.loadPaymentData(PaymentDataRequest.fromJson(request.toString())),
            activity,
            LOAD_PAYMENT_DATA_REQUEST_CODE
        )
    }

    /**
     * The activity passes on every result it gets; only a confirmed payment sheet is taken, and the
     * gateway token of its payment data goes to onReceived.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != LOAD_PAYMENT_DATA_REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) return
        val paymentData = PaymentData.getFromIntent(data) ?: return
        JSONObject(paymentData.toJson())
            .optJSONObject("paymentMethodData")
            ?.optJSONObject("tokenizationData")
            ?.optString("token")
            ?.takeIf { it.isNotEmpty() }
            ?.let(onReceived)
    }

    private fun baseRequest(): JSONObject = JSONObject()
        .put("apiVersion", 2)
        .put("apiVersionMinor", 0)

    private fun cardPaymentMethod(): JSONObject = JSONObject()
        .put("type", "CARD")
        .put("parameters", JSONObject()
            .put("allowedAuthMethods", JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS"))
            .put("allowedCardNetworks", JSONArray().put("MASTERCARD").put("VISA")))

    companion object {
        private const val LOAD_PAYMENT_DATA_REQUEST_CODE = 991
    }
}
