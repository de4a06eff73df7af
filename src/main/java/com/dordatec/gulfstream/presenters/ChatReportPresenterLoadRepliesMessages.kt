/*
 * Loads the replies of a ticket. The ticket id is used when it passes the activity's id-or-code
 * check, and the ticket code is the fallback. The result is null when neither value qualifies.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.models.reports.Replies
import com.dordatec.gulfstream.screens.ChatReportActivity
import com.dordatec.gulfstream.server.TicketsService
import com.dordatec.gulfstream.server.data.ApiResult

internal suspend fun ChatReportPresenter.fetchMessages(ticketId: Int?, ticketCode: Int?) =
    if (ChatReportActivity.isCorrectIdOrCode(ticketId)) {
        ticketId?.let { TicketsService.replies(it).call<ApiResult<Replies>>(this).data }
    } else if (ChatReportActivity.isCorrectIdOrCode(ticketCode)) {
        ticketCode?.let { TicketsService.repliesByCode(it).call<ApiResult<Replies>>(this).data }
    } else null
