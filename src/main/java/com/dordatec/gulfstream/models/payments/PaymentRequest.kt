/*
 * Routes a payment for one request id to the server service that matches its type. DEFAULT goes to
 * PaymentsService with an amount, and PROMO goes to ClientsService without one. Each method
 * returns an AppRequest built by that service. Because every when covers the enum exhaustively,
 * adding a new type forces a branch in all four methods.
 */
package com.dordatec.gulfstream.models.payments

import com.dordatec.gulfstream.server.ClientsService
import com.dordatec.gulfstream.server.PaymentsService
import com.dordatec.gulfstream.server.requests.AppRequest
import java.io.Serializable

/**
 * Данные, необходимые для отправки платежа (PaymentsService или ClientsService, в зависимости
 * от типа)
 */
data class PaymentRequest(
    val requestId: Int,
    val paymentRequestType: PaymentRequestType
) : Serializable {

    fun payByCard(email: String, amount: Float? = null): AppRequest {
        return when (paymentRequestType) {
            PaymentRequestType.DEFAULT -> {
                // A missing amount is sent as 0; the PROMO branches ignore the amount entirely.
                PaymentsService.payByCard(requestId, email, amount ?: 0f)
            }
            PaymentRequestType.PROMO -> {
                ClientsService.payByCard(requestId, email)
            }
        }
    }

    fun payByGoogle(email: String, amount: Float? = null, token: String, ip: String): AppRequest {
        return when (paymentRequestType) {
            PaymentRequestType.DEFAULT -> {
                PaymentsService.payByGoogle(requestId, email, amount ?: 0f, token, ip)
            }
            PaymentRequestType.PROMO -> {
                ClientsService.payByGoogle(requestId, email, token, ip)
            }
        }
    }

    fun payBySamsung(email: String, amount: Float? = null, token: String, ip: String): AppRequest {
        return when (paymentRequestType) {
            PaymentRequestType.DEFAULT -> {
                PaymentsService.payBySamsung(requestId, email, amount ?: 0f, token)
            }
            PaymentRequestType.PROMO -> {
                ClientsService.payBySamsung(requestId, email, token)
            }
        }
    }

    fun waitToFinish(): AppRequest? {
        return when (paymentRequestType) {
            // Only PROMO payments have a completion request, so callers must handle null for
            // DEFAULT.
            PaymentRequestType.DEFAULT -> null
            PaymentRequestType.PROMO -> ClientsService.waitToFinish(requestId)
        }
    }


}
