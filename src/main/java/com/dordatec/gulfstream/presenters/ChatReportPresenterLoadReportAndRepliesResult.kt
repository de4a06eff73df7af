/*
 * Loads a report by its id, or by its ticket code when the id is null. The id wins when both are
 * given, and the result is null when neither is.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.models.reports.Report
import com.dordatec.gulfstream.server.TicketsService
import com.dordatec.gulfstream.server.data.ApiResult

internal suspend fun ChatReportPresenter.fetchReportResult(reportId: Int?, ticketCode: Int?) =
    when {
        reportId != null -> TicketsService.ticket(reportId).call<ApiResult<Report>>(this).data
        ticketCode != null -> TicketsService.ticketByCode(ticketCode).call<ApiResult<Report>>(this).data
        else -> null
    }
