/*
 * STAND-IN for Google's wallet client (com.google.android.gms.wallet, play-services-wallet), which is not
 * served here. Only the members the app calls (utils/GooglePayManager.kt) exist. Google Pay is never
 * ready: the payments client answers "not ready to pay" and never returns payment data. Only a test's own
 * call, PaymentsClient.setTestToken(token), makes it ready and has it hand back that token.
 */
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

/** The payments client: not ready to pay, and no payment sheet returns data, unless a test set a token. */
public class PaymentsClient {

    /** Null (the default): Google Pay is not ready. */
    private static String testToken;

    PaymentsClient() {
    }

    /**
     * For tests only: with a token, Google Pay is ready and every payment sheet is confirmed at once
     * with this token; null makes it not ready again.
     */
    public static void setTestToken(String token) {
        testToken = token;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(testToken != null);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        String token = testToken;
        if (token == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Pay is not available")));
        }
        try {
            JSONObject tokenization = new JSONObject().put("type", "PAYMENT_GATEWAY").put("token", token);
            JSONObject method = new JSONObject().put("type", "CARD").put("tokenizationData", tokenization);
            return Tasks.forResult(new PaymentData(new JSONObject()
                    .put("apiVersion", 2).put("apiVersionMinor", 0).put("paymentMethodData", method).toString()));
        } catch (JSONException e) {
            return Tasks.forException(e);
        }
    }
}
