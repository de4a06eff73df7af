/*
 * STAND-IN for the Samsung Pay SDK (com.samsung.android.sdk.samsungpay.v2), which is not served here.
 * Only the members the app calls (utils/SamsungPayManager.kt) exist. Samsung Pay is never available:
 * its status is always "not supported" and no payment is ever taken.
 */
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

/** One control of a payment sheet, known by its id. */
public abstract class SheetControl {

    private final String controlId;

    protected SheetControl(String controlId) {
        this.controlId = controlId;
    }
}
