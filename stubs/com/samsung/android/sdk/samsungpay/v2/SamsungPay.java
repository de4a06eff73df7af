/*
 * STAND-IN for the Samsung Pay SDK (com.samsung.android.sdk.samsungpay.v2), which is not served here.
 * Only the members the app calls (utils/SamsungPayManager.kt) exist. Samsung Pay is never available:
 * its status is always "not supported" and no payment is ever taken.
 */
package com.samsung.android.sdk.samsungpay.v2;

import android.content.Context;
import android.os.Bundle;

/** Samsung Pay on this device: never supported, so there is nothing to activate or update. */
public class SamsungPay extends SpaySdk {

    public SamsungPay(Context context, PartnerInfo partnerInfo) {
    }

    /** Always answers {@link #SPAY_NOT_SUPPORTED}, with no reason that activation or an update could fix. */
    public void getSamsungPayStatus(StatusListener listener) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_ERROR_REASON, ERROR_SPAY_NOT_AVAILABLE);
        listener.onSuccess(SPAY_NOT_SUPPORTED, bundle);
    }

    /** Nothing to activate. */
    public void activateSamsungPay() {
    }

    /** Nothing to update. */
    public void goToUpdatePage() {
    }
}
