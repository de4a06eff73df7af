/*
 * Fetches the engineer visits planned for the current report's ticket code, using -1 when it is
 * absent, and returns the inner visit array.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.models.reports.EngineerVisit
import com.dordatec.gulfstream.server.EngineerService
import com.dordatec.gulfstream.server.data.ApiResult

internal suspend fun ChatReportPresenter.fetchVisits() =
    EngineerService.plannedVisits(report?.ticketCode ?: -1).call<ApiResult<Array<EngineerVisit>>>(null).data?.data
