/*
 * Builds one GET request for a panel's areas, with the panel id in the path.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.server.requests.AppRequest

object AreasService {

    fun quick(panelId: Int): AppRequest = AppRequest(
        "area-management/areas/$panelId"
    ).apply {
        httpMethod = AppRequest.Method.GET
    }
}
