/*
 * Payment status codes that Gson maps from the server's strings; isFailed is true only for
 * PAYMENT_FAILED.
 */
package com.dordatec.gulfstream.models.payments

import com.google.gson.annotations.SerializedName

enum class PaymentResultType {
    // Возможные коды состояния платежа
    @SerializedName("PaymentFailed")
    PAYMENT_FAILED,
    @SerializedName("PaymentSuccessful")
    PAYMENT_SUCCESSFUL;

    fun isFailed(): Boolean {
        return this == PAYMENT_FAILED
    }
}
