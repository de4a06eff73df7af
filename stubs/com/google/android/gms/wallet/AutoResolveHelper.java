/*
 * STAND-IN for Google's wallet client (com.google.android.gms.wallet, play-services-wallet), which is not
 * served here. Only the members the app calls (utils/GooglePayManager.kt) exist. Google Pay is never
 * ready: the payments client answers "not ready to pay" and never returns payment data. Only a test's own
 * call, PaymentsClient.setTestToken(token), makes it ready and has it hand back that token.
 */
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;

/**
 * Hands a payment data task's outcome to the activity's onActivityResult with the request code:
 * RESULT_OK with the payment data, or {@link #RESULT_ERROR}. (The library does it through a hidden
 * fragment and a pending result; this stand-in calls onActivityResult itself.)
 */
public final class AutoResolveHelper {

    public static final int RESULT_ERROR = 1;

    private AutoResolveHelper() {
    }

    public static void resolveTask(Task<PaymentData> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(done -> {
            Intent data = null;
            int resultCode = RESULT_ERROR;
            if (done.isSuccessful()) {
                data = new Intent();
                done.getResult().putIntoIntent(data);
                resultCode = Activity.RESULT_OK;
            }
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, requestCode, resultCode, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
