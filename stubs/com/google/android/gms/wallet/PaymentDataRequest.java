/*
 * STAND-IN for Google's wallet client (com.google.android.gms.wallet, play-services-wallet), which is not
 * served here. Only the members the app calls (utils/GooglePayManager.kt) exist. Google Pay is never
 * ready: the payments client answers "not ready to pay" and never returns payment data. Only a test's own
 * call, PaymentsClient.setTestToken(token), makes it ready and has it hand back that token.
 */
package com.google.android.gms.wallet;

/** A payment data request; the stand-in's payments client answers without reading it. */
public final class PaymentDataRequest {

    private PaymentDataRequest() {
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest();
    }
}
