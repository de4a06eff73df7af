/*
 * Builds requests for an agreement's financial notifications, for hiding one notification by id,
 * and for a resuming announcement.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.server.requests.AppRequest

object FinancialNotificationsService {

    private const val NAME = "financial-notifications/"

    /**
     * Although named get, this sets POST explicitly and sends agreementId in params to the pop
     * path.
     */
    fun get(agreementId: Int): AppRequest = AppRequest("${NAME}pop").apply {
        httpMethod = AppRequest.Method.POST
        params = mapOf("agreementId" to agreementId)
    }

    fun hide(notifId: Int): AppRequest = AppRequest("$NAME$notifId/hide").apply {
        httpMethod = AppRequest.Method.POST
    }

    /**
     * Unlike the other two calls, this one leaves httpMethod at AppRequest's default.
     */
    fun resumingAnnouncement(agreementId: Int): AppRequest = AppRequest("${NAME}resuming-announcement").apply {
        params = mapOf("agreementId" to agreementId)
    }
}
