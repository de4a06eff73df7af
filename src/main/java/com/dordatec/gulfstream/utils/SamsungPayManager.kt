/*
 * Wraps the Samsung Pay in-app SDK in three steps: checkIsReadyToPay asks for the wallet status,
 * activateIfNeeded acts on that result, and pay opens a custom payment sheet that shows one
 * amount. The flags needActivate and needUpdate are shared state. activateIfNeeded only reflects
 * the latest successful status check, so it must run after checkIsReadyToPay has delivered its
 * result. Each pay call creates a new PaymentManager. The shared transaction listener uses that
 * manager to refresh the sheet when the card changes. On success it parses the credential JSON and
 * passes the 3DS data string to onReceived.
 */
package com.dordatec.gulfstream.utils

import android.app.Activity
import android.os.Bundle
import com.briletec.utils.bundle
import com.ironwaterstudiolegacy.server.serializers.JsonSerializer
import com.ironwaterstudiolegacy.server.serializers.Serializer
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo
import com.samsung.android.sdk.samsungpay.v2.SamsungPay
import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import com.samsung.android.sdk.samsungpay.v2.StatusListener
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AmountBoxControl
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.SheetControl
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.payments.SamsungPayToken

class SamsungPayManager(
    private val activity: Activity,
    private val onReceived: (String) -> Unit
) {
    /**
     * One partner info serves both the SamsungPay status calls and every PaymentManager; its
     * Bundle marks the service type as in-app payment.
     */
    private val partnerInfo = PartnerInfo(
        "YOUR_SAMSUNG_PAY_SERVICE_ID",
        bundle("PartnerServiceType" to SpaySdk.ServiceType.INAPP_PAYMENT.toString())
    )

    private val samsungPay = SamsungPay(activity, partnerInfo)
    /**
     * One listener is reused for every payment, and it reads the paymentManager field when a
     * callback fires, so it talks to the manager created by the most recent pay call.
     */
    private val transactionListener = object : PaymentManager.CustomSheetTransactionInfoListener {
        override fun onCardInfoUpdated(selectedCardInfo: CardInfo, customSheet: CustomSheet) {
            // Before the first pay call the field is null and the update is skipped.
            paymentManager?.updateSheet(customSheet)
        }

        override fun onFailure(errorCode: Int, errorData: Bundle) {
        }

        override fun onSuccess(
            response: CustomSheetPaymentInfo,
            paymentCredential: String,
            extraPaymentData: Bundle
        ) {
            // A credential without 3DS data is ignored
            try {
                // A JSON parse error lands in the same catch as a null field, so onReceived runs
                // at most once per success and only with a non-null string.
                onReceived(
                    Serializer.get(JsonSerializer::class.java)
                        .read(paymentCredential, SamsungPayToken::class.java)
                        .pay3DS?.data!!
                )
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Null until pay runs, then replaced on each call.
     */
    private var paymentManager: PaymentManager? = null

    /**
     * Written by checkIsReadyToPay and read by activateIfNeeded.
     */
    private var needActivate = false
    private var needUpdate = false

    fun pay(amount: Float) {
        try {
            // Any exception from creating the manager or starting the sheet is only printed, so
            // neither onReceived nor any other callback reaches the caller.
            paymentManager = PaymentManager(activity, partnerInfo)
            paymentManager!!.startInAppPayWithCustomSheet(makeCustomSheetPaymentInfo(amount), transactionListener)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun checkIsReadyToPay(onResult: (Boolean) -> Unit) {
        samsungPay.getSamsungPayStatus(object : StatusListener {
            override fun onSuccess(statusCode: Int, bundle: Bundle) {
                val errCode = bundle.getInt("errorReason")
                // Both flags are recomputed on every successful check, so stale values are
                // cleared; at most one can be true because errCode holds a single value.
                needActivate = errCode == -356
                needUpdate = errCode == -357

                // Ready (2), or not ready (1) but fixable by activation or update
                onResult(statusCode == 2
                        || (statusCode == 1 && (needActivate || needUpdate))
                )
            }

            override fun onFail(statusCode: Int, bundle: Bundle) {
                // A failed status call leaves both flags at their previous values.
                onResult(false)
            }
        })
    }

    /**
     * Activation takes precedence over update. The method returns true when either page was
     * opened, so the caller can hold off on payment.
     */
    fun activateIfNeeded(): Boolean {
        if (needActivate) {
            samsungPay.activateSamsungPay()
        } else if (needUpdate) {
            samsungPay.goToUpdatePage()
        }
        return needActivate || needUpdate
    }

    private fun makeCustomSheetPaymentInfo(amount: Float): CustomSheetPaymentInfo {
        val builder: CustomSheetPaymentInfo.Builder = CustomSheetPaymentInfo.Builder()

        // Set the merchant ID.
        builder.setMerchantId("YOUR_MERCHANT_ID")

        // Set the merchant name.
        builder.setMerchantName("ExampleMerchant")

        // Set any order number.
        builder.setOrderNumber("${ObjectManager.instance.id}-${System.currentTimeMillis()}")

        // Set the address required in the Custom Sheet.
        builder.setAddressInPaymentSheet(CustomSheetPaymentInfo.AddressInPaymentSheet.DO_NOT_SHOW)

        // Set the allowed card brands.
        val cardBrands = ArrayList<SpaySdk.Brand>()
        cardBrands.add(SpaySdk.Brand.AMERICANEXPRESS)
        cardBrands.add(SpaySdk.Brand.DISCOVER)
        cardBrands.add(SpaySdk.Brand.VISA)
        cardBrands.add(SpaySdk.Brand.MASTERCARD)
        builder.setAllowedCardBrands(cardBrands)

        // Show the card holder name.
        builder.setCardHolderNameEnabled(true);

        // Set whether the Recurring option is enabled or disabled.
        builder.setRecurringEnabled(false);

        // Set Custom Sheet with AmountBoxControl, which includes the AmountBox.
        // Create the CustomSheet object.
        val customSheet: CustomSheet = CustomSheet()
        customSheet.addControl(makeAmountControl(amount) as SheetControl)
        // Set the Custom Sheet in the CustomSheetPaymentInfo Builder.
        builder.setCustomSheet(customSheet)

        // Build CustomSheetPaymentInfo instance
        return builder.build()
    }

    private fun makeAmountControl(amount: Float): AmountBoxControl {
        // The amount box uses the RUB currency code and the fixed AMOUNT_BOX_ID.
        val amountBoxControl = AmountBoxControl(AMOUNT_BOX_ID, "RUB")

        // Update the amount
        amountBoxControl.setAmountTotal(amount, "_price_only_")
        return amountBoxControl
    }

    companion object {
        private const val AMOUNT_BOX_ID = "AMOUNT_BOX_ID"
    }
}
