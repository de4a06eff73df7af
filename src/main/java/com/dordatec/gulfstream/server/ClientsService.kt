/*
 * Builds requests for a marketing campaign that sells a video camera: checking available campaigns
 * for an agreement, creating an order, paying for it by card or with one of two wallet tokens, and
 * waiting for the payment to finish. The pay and wait calls all put the order id into their paths.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.server.requests.AppRequest

object ClientsService {

    fun available(agreementId: Int): AppRequest = AppRequest(
        "marketing-campaigns/available"
    ).apply {
        httpMethod = AppRequest.Method.GET
        // The argument named agreementId goes out under the query key userAgreementId, the same
        // key createOrder uses in its params.
        urlParams = mapOf("userAgreementId" to agreementId)
    }

    fun createOrder(agreementId: Int): AppRequest = AppRequest("marketing-campaigns/purchase-video-camera/orders/create").apply {
        params = mapOf("userAgreementId" to agreementId)
    }

    fun payByCard(orderId: Int, email: String): AppRequest = AppRequest("marketing-campaigns/purchase-video-camera/orders/$orderId/pay-via-card").apply {
        params = mapOf("email" to email)
    }

    /**
     * Unlike payBySamsung, this call also sends the client's ip alongside email and token.
     */
    fun payByGoogle(orderId: Int, email: String, token: String, ip: String): AppRequest =
        AppRequest("marketing-campaigns/purchase-video-camera/orders/$orderId/pay-via-google").apply {
            params = mapOf(
                "email" to email,
                "token" to token,
                "ip" to ip
            )
        }

    fun payBySamsung(orderId: Int, email: String, token: String): AppRequest =
        AppRequest("marketing-campaigns/purchase-video-camera/orders/$orderId/pay-via-samsung").apply {
            params = mapOf(
                "email" to email,
                "token" to token,
            )
        }

    fun waitToFinish(orderId: Int): AppRequest =
        AppRequest("marketing-campaigns/purchase-video-camera/orders/$orderId/wait-for-payment-to-finish").apply {
            // Only this request in the file raises readTimeout, to 60_000, since it waits on the
            // end of the payment.
            readTimeout = 60_000
        }
}
