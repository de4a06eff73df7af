/*
 * Builds request descriptions for alarm management: a GET that lists alarms for one transmitter,
 * and a cancel call whose params are the given model.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.models.alertsignals.CancelAlertModel
import com.dordatec.gulfstream.server.requests.AppRequest

object AlarmManagementService  {

    private const val NAME = "alarm-management"

    fun alertSignals(transmitterId: Int): AppRequest = AppRequest(
        "$NAME/alarms"
    ).apply {
        httpMethod = AppRequest.Method.GET
        urlParams = mapOf("transmitterId" to transmitterId)
    }

    fun cancelAlarm(model: CancelAlertModel): AppRequest = AppRequest(
        "$NAME/cancel-alarm"
    ).apply {
        // The model object itself becomes params, not a map, so its fields define the cancel
        // request's body.
        this.params = model
    }
}
