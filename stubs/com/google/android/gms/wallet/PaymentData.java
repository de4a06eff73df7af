/*
 * STAND-IN for Google's wallet client (com.google.android.gms.wallet, play-services-wallet), which is not
 * served here. Only the members the app calls (utils/GooglePayManager.kt) exist. Google Pay is never
 * ready: the payments client answers "not ready to pay" and never returns payment data. Only a test's own
 * call, PaymentsClient.setTestToken(token), makes it ready and has it hand back that token.
 */
package com.google.android.gms.wallet;

import android.content.Intent;

/** The payment data of a confirmed payment sheet, as its JSON; it travels in the sheet's result intent. */
public final class PaymentData {

    private static final String EXTRA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    PaymentData(String json) {
        this.json = json;
    }

    /** The payment data in a payment sheet's result, or null. */
    public static PaymentData getFromIntent(Intent data) {
        String json = data.getStringExtra(EXTRA);
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() {
        return json;
    }

    void putIntoIntent(Intent data) {
        data.putExtra(EXTRA, json);
    }
}
