/*
 * Builds the GET request for the indications list, with an optional agreement id passed as a URL
 * parameter.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.server.requests.AppRequest

internal object IndicationsService {

    /**
     * Get indications list
     */
    fun indications(agreementId:Int? = null) = AppRequest("indications").apply {
        httpMethod = GET
        urlParams = mapOf(
            "agreementId" to agreementId
        )
    }
}
