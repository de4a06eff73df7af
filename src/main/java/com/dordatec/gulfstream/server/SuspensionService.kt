/*
 * Builds requests for planned agreement suspensions: listing, days available, creating,
 * validating, redating and cancelling tasks, plus reasons and current status. Task calls share
 * NAME, which has no trailing slash, so per-task paths add /id themselves; reasons and
 * currentStatus use the suspension-planning prefix directly.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.models.suspensions.Period
import com.dordatec.gulfstream.models.suspensions.Reason
import com.dordatec.gulfstream.server.requests.AppRequest

object SuspensionService {

    private const val NAME = "suspension-planning/suspension-tasks"

    /**
     * The defaults give the first page of 10 tasks; stateIds goes under state as a list, which is
     * empty when no filter is given.
     */
    fun list(
        agreementId: Int,
        pageNumber: Int = 1,
        pageSize: Int = 10,
        stateIds: List<Int> = emptyList()
    ) = AppRequest(NAME).apply {
        httpMethod = GET
        urlParams = mapOf(
            "userAgreementId" to agreementId,
            "pageNumber" to pageNumber,
            "pageSize" to pageSize,
            "state" to stateIds
        )
    }

    fun daysAvailable(agreementId: Int) = AppRequest("$NAME/days-available").apply {
        httpMethod = GET
        urlParams = mapOf("userAgreementId" to agreementId)
    }

    /**
     * For task 12 the path is suspension-planning/suspension-tasks/12/cancel.
     */
    fun cancel(id: Int) = AppRequest("$NAME/$id/cancel")

    /**
     * Only the reason's id is sent, under reasonId, while the Period object is passed whole.
     */
    fun create(agreementId: Int, period: Period, reason: Reason) = AppRequest(NAME).apply {
        params = mapOf(
            "agreementId" to agreementId,
            "period" to period,
            "reasonId" to reason.id
        )
    }

    fun changeDates(id: Int, newPeriod: Period) = AppRequest("$NAME/$id/change-dates").apply {
        params = mapOf("newPeriod" to newPeriod)
    }

    fun validatePeriod(agreementId: Int, period: Period) = AppRequest("$NAME/validate-period").apply {
        params = mapOf(
            "agreementId" to agreementId,
            "period" to period
        )
    }

    fun reasons() = AppRequest("suspension-planning/reasons").apply {
        httpMethod = GET
    }

    fun currentStatus(agreementId: Int) = AppRequest("suspension-planning/agreements/$agreementId/current-status").apply {
        httpMethod = GET
    }
}
