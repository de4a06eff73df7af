/*
 * Builds service-task requests for one ticket: listing possible visit dates, planning a visit from
 * a PlannedDateModel, and listing the visits already planned. The two GET calls pass the ticket
 * code as a query parameter, while planVisit sends the model as params.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.models.reports.PlannedDateModel
import com.dordatec.gulfstream.server.requests.AppRequest

object EngineerService {

    private const val NAME = "service-tasks"

    fun possibleVisits(ticketCode: Int): AppRequest = AppRequest(
        "$NAME/get-possible-visit-dates"
    ).apply {
        httpMethod = AppRequest.Method.GET
        urlParams = mapOf("ticketCode" to ticketCode)
    }

    fun planVisit(model: PlannedDateModel): AppRequest = AppRequest(
        "$NAME/plan-visit"
    ).apply {
        this.params = model
    }

    fun plannedVisits(ticketCode: Int): AppRequest = AppRequest(
        "$NAME/planned-visits"
    ).apply {
        httpMethod = AppRequest.Method.GET
        urlParams = mapOf("ticketCode" to ticketCode)
    }
}
