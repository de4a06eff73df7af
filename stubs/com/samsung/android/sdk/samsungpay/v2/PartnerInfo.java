/*
 * STAND-IN for the Samsung Pay SDK (com.samsung.android.sdk.samsungpay.v2), which is not served here.
 * Only the members the app calls (utils/SamsungPayManager.kt) exist. Samsung Pay is never available:
 * its status is always "not supported" and no payment is ever taken.
 */
package com.samsung.android.sdk.samsungpay.v2;

import android.os.Bundle;

/** The partner's service id and its data. */
public class PartnerInfo {

    private final String serviceId;
    private final Bundle data;

    public PartnerInfo(String serviceId, Bundle data) {
        this.serviceId = serviceId;
        this.data = data;
    }
}
