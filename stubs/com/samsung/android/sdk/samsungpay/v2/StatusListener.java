/*
 * STAND-IN for the Samsung Pay SDK (com.samsung.android.sdk.samsungpay.v2), which is not served here.
 * Only the members the app calls (utils/SamsungPayManager.kt) exist. Samsung Pay is never available:
 * its status is always "not supported" and no payment is ever taken.
 */
package com.samsung.android.sdk.samsungpay.v2;

import android.os.Bundle;

/** Answer of {@link SamsungPay#getSamsungPayStatus}. */
public interface StatusListener {

    void onSuccess(int status, Bundle bundle);

    void onFail(int errorCode, Bundle bundle);
}
