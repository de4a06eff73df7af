/*
 * Builds requests for a panel's gates: a GET list filtered by panelId, and a trigger addressed by
 * a String switch id.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.server.requests.AppRequest

object SwitchesService {

    private const val NAME = "gate-management"

    fun list(panelId: Int) = AppRequest("${NAME}/gates").apply {
        httpMethod = GET
        urlParams = mapOf("panelId" to panelId)
    }

    fun changeState(switchId: String) = AppRequest("${NAME}/gates/$switchId/trigger")
}
