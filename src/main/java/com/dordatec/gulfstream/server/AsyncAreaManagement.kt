/*
 * Builds requests for asynchronous area operations on a panel: starting a state change or a
 * refresh, and reading the progress of an operation by its id in the path.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.models.panel.AreaState
import com.dordatec.gulfstream.server.requests.AppRequest

object AsyncAreaManagement {

    fun changeState(panelId: Int, areaId: String?, newState: AreaState, forcibly: Boolean): AppRequest = AppRequest(
        "area-management/async/start-changing-area-state"
    ).apply {
        // areaId may be null and is still put into the map, and the forcibly flag is sent under
        // the key bypassUnarmableDevices.
        params = mapOf(
            "panelId" to panelId,
            "areaId" to areaId,
            "newState" to newState,
            "bypassUnarmableDevices" to forcibly,
        )
    }

    fun refresh(panelId: Int): AppRequest = AppRequest(
        "area-management/async/start-refreshing-areas"
    ).apply {
        params = mapOf("panelId" to panelId)
    }

    /**
     * Only this call sets GET; both start calls leave httpMethod at AppRequest's default.
     */
    fun progress(operationId: Int): AppRequest = AppRequest(
        "area-management/async/$operationId/progress"
    ).apply {
        httpMethod = AppRequest.Method.GET
    }
}
