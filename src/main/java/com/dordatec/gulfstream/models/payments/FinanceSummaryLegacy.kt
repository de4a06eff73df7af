package com.dordatec.gulfstream.models.payments

import java.io.Serializable

/**
 * The older agreement finance summary; [balance] is the money on the account, negative when in
 * debt.
 */
data class FinanceSummaryLegacy(
    var balance: Float? = null,
    var monthlyFee: Float? = null,
    var amountToPay: Float? = null
) : Serializable
