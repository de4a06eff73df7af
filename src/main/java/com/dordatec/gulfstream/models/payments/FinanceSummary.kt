/*
 * Holds an agreement's finance figures. getBalance returns a positive debt negated, e.g. 150 gives
 * -150, and otherwise fundsAmount, which may be null.
 */
package com.dordatec.gulfstream.models.payments

import java.io.Serializable

data class FinanceSummary(
    val agreementNumber: String? = null,

    var fundsAmount: Float? = null,
    var amountToPay: Float? = null,
    val debtAmount: Float? = null,
    var notify: Boolean = false,
    var monthlyFeeAmount: Float? = null,
    var plannedPaymentDay: Int? = null

) : Serializable {

    fun getBalance(): Float? {

        return debtAmount?.takeIf { it > 0f }?.let { -it } ?: fundsAmount
    }
}
