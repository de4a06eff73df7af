/*
 * Builds requests for one agreement's anti-crisis offer: reading the tariff, moving to a basic
 * service package, or returning to the normal package.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.server.requests.AppRequest

object AntiCrisisOfferService {

    /**
     * The trailing slash lets "$NAME$agreementId" join directly, so agreementId 42 gives
     * "anti-crisis-offer/42".
     */
    private const val NAME = "anti-crisis-offer/"

    fun getTariff(agreementId: Int): AppRequest = AppRequest(
        "$NAME$agreementId"
    ).apply {
        httpMethod = AppRequest.Method.GET
    }

    fun moveToBasicService(agreementId: Int, tariffId: Int): AppRequest = AppRequest(
        "$NAME$agreementId/move-to-basic-service-package"
    ).apply {
        // The tariff id is sent under the key packageId.
        params = mapOf("packageId" to tariffId)
    }

    fun returnToNormalService(agreementId: Int): AppRequest = AppRequest(
        "$NAME$agreementId/return-to-normal-service-package"
    )
}
