/*
 * Builds one request that logs a latitude and longitude for a user agreement, sending all three
 * values as params.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.server.requests.AppRequest

object GeoPositionLoggingService {

    fun logging(userAgreementId: Int, latitude: Double, longitude: Double): AppRequest = AppRequest(
        "geoposition/logging"
    ).apply {
        params = mapOf(
            "userAgreementId" to userAgreementId,
            "latitude" to latitude,
            "longitude" to longitude,
        )
    }
}
