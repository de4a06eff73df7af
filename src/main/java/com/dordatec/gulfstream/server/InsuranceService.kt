/*
 * Builds the GET request for insurance banners, sending the given agreement id under the URL key
 * userAgreementId.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.server.requests.AppRequest

internal object InsuranceService {

    /**
     * Get insurance banners view model
     */
    fun banners(agreementId:Int) = AppRequest("banners").apply {
        httpMethod = GET
        urlParams = mapOf(
            "userAgreementId" to agreementId
        )
    }
}
