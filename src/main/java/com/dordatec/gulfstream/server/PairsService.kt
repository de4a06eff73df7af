/*
 * Builds the GET request for devices paired with a panel, with the panel id in the path.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.server.requests.AppRequest

object PairsService {

    fun pairedDevices(panelId: Int) = AppRequest("paired-devices/$panelId").apply {
        httpMethod = GET
    }
}
