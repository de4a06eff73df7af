/*
 * Builds AppRequest objects for access-request endpoints, and sends none of them. Sub-user actions
 * use the NAME prefix, while add, resend and verify use the plain contracts/accessrequests path.
 * Only the three listing calls set GET. The others keep AppRequest's default method, and their
 * inputs go in params or urlParams.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.server.requests.AppRequest

object AccessRequestsService {

    private const val NAME = "contracts/accessrequests/sub-user"

    fun createdForMeRequests(agreementId: Int): AppRequest = AppRequest("$NAME/for-me").apply {
        httpMethod = "GET"
        // The agreement id is passed through urlParams rather than in the path.
        urlParams = mapOf("userAgreementId" to agreementId)
    }

    fun createdByMeRequests(): AppRequest = AppRequest("$NAME/created-by-me").apply {
        httpMethod = "GET"
    }

    fun permissionGroups(requestId: Int): AppRequest = AppRequest("$NAME/$requestId/possible-permissions").apply {
        httpMethod = "GET"
    }

    /**
     * No httpMethod is set, so accept, decline, resend and cancel use the request's default
     * method.
     */
    fun acceptSubUser(requestId: Int): AppRequest = AppRequest("$NAME/$requestId/accept")

    fun subUserDecline(requestId: Int): AppRequest = AppRequest("$NAME/$requestId/decline")

    fun addObject(contractNumber: String): AppRequest = AppRequest("contracts/accessrequests/add").apply {
        params = mapOf("contractNumber" to contractNumber)
    }

    fun resend(id: Int): AppRequest = AppRequest("contracts/accessrequests/$id/resend")

    fun verifyObject(id: Int, code: String): AppRequest = AppRequest("contracts/accessrequests/$id/verify").apply {
        params = mapOf("code" to code)
    }

    fun cancelAccessRequest(id: Int): AppRequest = AppRequest("$NAME/$id/cancel")
}
