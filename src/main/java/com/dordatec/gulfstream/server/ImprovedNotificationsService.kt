/*
 * Builds a GET for an agreement's unseen notifications and a request that marks one notification
 * as viewed.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.server.requests.AppRequest

object ImprovedNotificationsService {

    fun unseen(agreementId: Int): AppRequest = AppRequest(
        "improved-notifications/unseen"
    ).apply {
        httpMethod = AppRequest.Method.GET
        urlParams = mapOf("userAgreementId" to agreementId)
    }

    /**
     * The id is a String, unlike the Int ids elsewhere, and goes into the path exactly as given.
     */
    fun markAsRead(notificationId: String): AppRequest = AppRequest("improved-notifications/$notificationId/mark-viewed")
}
