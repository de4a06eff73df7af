/*
 * STAND-IN for the Samsung Pay SDK (com.samsung.android.sdk.samsungpay.v2), which is not served here.
 * Only the members the app calls (utils/SamsungPayManager.kt) exist. Samsung Pay is never available:
 * its status is always "not supported" and no payment is ever taken.
 */
package com.samsung.android.sdk.samsungpay.v2;

/** Constants of the SDK that the app uses. */
public abstract class SpaySdk {

    /** Status of Samsung Pay on the device: not supported (the only one this stand-in gives). */
    public static final int SPAY_NOT_SUPPORTED = 0;
    public static final int SPAY_NOT_READY = 1;
    public static final int SPAY_READY = 2;

    /** The key of the status bundle's reason, and this stand-in's reason: no Samsung Pay here. */
    public static final String EXTRA_ERROR_REASON = "errorReason";
    public static final int ERROR_SPAY_NOT_AVAILABLE = -1;

    public enum ServiceType {
        INAPP_PAYMENT
    }

    public enum Brand {
        AMERICANEXPRESS,
        DISCOVER,
        VISA,
        MASTERCARD
    }
}
