/*
 * STAND-IN for the Samsung Pay SDK (com.samsung.android.sdk.samsungpay.v2), which is not served here.
 * Only the members the app calls (utils/SamsungPayManager.kt) exist. Samsung Pay is never available:
 * its status is always "not supported" and no payment is ever taken.
 */
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

/** The amount shown on a payment sheet, in one currency. */
public class AmountBoxControl extends SheetControl {

    private final String currencyCode;
    private float amountTotal;
    private String displayOption;

    public AmountBoxControl(String controlId, String currencyCode) {
        super(controlId);
        this.currencyCode = currencyCode;
    }

    public void setAmountTotal(float amount, String displayOption) {
        this.amountTotal = amount;
        this.displayOption = displayOption;
    }
}
