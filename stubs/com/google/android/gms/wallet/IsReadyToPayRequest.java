/*
 * STAND-IN for Google's wallet client (com.google.android.gms.wallet, play-services-wallet), which is not
 * served here. Only the members the app calls (utils/GooglePayManager.kt) exist. Google Pay is never
 * ready: the payments client answers "not ready to pay" and never returns payment data. Only a test's own
 * call, PaymentsClient.setTestToken(token), makes it ready and has it hand back that token.
 */
package com.google.android.gms.wallet;

/** An is-ready-to-pay request, kept as its JSON. */
public final class IsReadyToPayRequest {

    final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }
}
