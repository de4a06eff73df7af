/*
 * STAND-IN for the Samsung Pay SDK (com.samsung.android.sdk.samsungpay.v2), which is not served here.
 * Only the members the app calls (utils/SamsungPayManager.kt) exist. Samsung Pay is never available:
 * its status is always "not supported" and no payment is ever taken.
 */
package com.samsung.android.sdk.samsungpay.v2.payment;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;
import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;

/** Payments with a custom sheet: every one fails at once, as Samsung Pay is not supported. */
public class PaymentManager {

    public interface CustomSheetTransactionInfoListener {
        void onCardInfoUpdated(CardInfo selectedCardInfo, CustomSheet customSheet);

        void onSuccess(CustomSheetPaymentInfo response, String paymentCredential, Bundle extraPaymentData);

        void onFailure(int errorCode, Bundle errorData);
    }

    public PaymentManager(Context context, PartnerInfo partnerInfo) {
    }

    /** No sheet opens: the listener hears {@link SpaySdk#SPAY_NOT_SUPPORTED} as a failure. */
    public void startInAppPayWithCustomSheet(CustomSheetPaymentInfo info, CustomSheetTransactionInfoListener listener) {
        Bundle data = new Bundle();
        data.putInt(SpaySdk.EXTRA_ERROR_REASON, SpaySdk.ERROR_SPAY_NOT_AVAILABLE);
        listener.onFailure(SpaySdk.SPAY_NOT_SUPPORTED, data);
    }

    /** There is no sheet to update. */
    public void updateSheet(CustomSheet customSheet) {
    }
}
