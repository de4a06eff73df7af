/*
 * Builds GET requests for an agreement's finance data: summary, auto-payment info, details of the
 * amount to pay, and a paged operation history. Every call sends the agreement id in the query as
 * userAgreementId.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.server.requests.AppRequest

object FinanceService {

    /**
     * The trailing slash and the braces in "${NAME}summary" give finance/summary; without braces
     * the template would look for a variable named NAMEsummary.
     */
    private const val NAME = "finance/"

    fun summary(userAgreementId: Int): AppRequest = AppRequest(
        "${NAME}summary"
    ).apply {
        httpMethod = AppRequest.Method.GET
        urlParams = mapOf("userAgreementId" to userAgreementId)
    }

    fun autoPaymentInfo(userAgreementId: Int): AppRequest = AppRequest(
        "${NAME}auto-payment-info"
    ).apply {
        httpMethod = AppRequest.Method.GET
        urlParams = mapOf("userAgreementId" to userAgreementId)
    }

    fun amountToPayDetails(userAgreementId: Int): AppRequest = AppRequest(
        "${NAME}amount-to-pay-details"
    ).apply {
        httpMethod = AppRequest.Method.GET
        urlParams = mapOf("userAgreementId" to userAgreementId)
    }

    fun operationHistory(agreementId: Int, pageNumber: Int, pageSize: Int): AppRequest = AppRequest(
        "${NAME}agreement-operation-history"
    ).apply {
        httpMethod = AppRequest.Method.GET
        // Both paging values are non-null Ints here, so they are always sent.
        urlParams = mapOf(
            "userAgreementId" to agreementId,
            "pageNumber" to pageNumber,
            "pageSize" to pageSize,
        )
    }
}
