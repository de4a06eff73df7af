/*
 * Builds payment requests under the payments/ prefix for auto-payment info and toggling, card
 * payment, emailed invoices, Google and Samsung payments, and order status. Payment methods send
 * agreementId, email and amount in params; the wallet methods add a token, and the Google one also
 * adds the client ip. Only orderStatus sets GET.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.server.requests.AppRequest

object PaymentsService {

    private const val NAME = "payments/"

    fun getAutoPaymentInfo(agreementId: Int) = AppRequest("${NAME}query-auto-payment-info").apply {
        // Here params is the bare agreement id rather than a map, unlike the other methods in this
        // object.
        params = agreementId
    }

    fun enableAutoPayment(agreementId: Int, email: String) = AppRequest("${NAME}enable-auto-payment").apply {
        params = mapOf(
            "agreementId" to agreementId,
            "email" to email
        )
    }

    fun disableAutoPayment(agreementId: Int) = AppRequest("${NAME}disable-auto-payment").apply {
        params = mapOf("agreementId" to agreementId)
    }

    fun payByCard(agreementId: Int, email: String, amount: Float) = AppRequest("${NAME}make-payment").apply {
        params = mapOf(
            "agreementId" to agreementId,
            "email" to email,
            "amount" to amount
        )
    }

    /**
     * This sends the same params as payByCard; only the endpoint, mail-me-an-invoice, differs.
     */
    fun payByEmail(agreementId: Int, email: String, amount: Float) = AppRequest("${NAME}mail-me-an-invoice").apply {
        params = mapOf(
            "agreementId" to agreementId,
            "email" to email,
            "amount" to amount
        )
    }

    /**
     * Order status is looked up by an order number string, not by agreement id, passed as a URL
     * parameter with a raised read timeout.
     */
    fun orderStatus(orderNumber: String) = AppRequest("${NAME}order-status").apply {
        httpMethod = GET
        urlParams = mapOf(
            "orderNumber" to orderNumber
        )

        //increase timeout
        readTimeout = 75000
    }

    fun payByGoogle(agreementId: Int, email: String, amount: Float, token: String, ip: String) =
        AppRequest("${NAME}pay-google").apply {
            params = mapOf(
                "agreementId" to agreementId,
                "email" to email,
                "amount" to amount,
                "token" to token,
                "ip" to ip
            )
        }

    fun payBySamsung(agreementId: Int, email: String, amount: Float, token: String) = AppRequest("${NAME}pay-samsung").apply {
        params = mapOf(
            "agreementId" to agreementId,
            "email" to email,
            "amount" to amount,
            "token" to token
        )
    }
}
