/*
 * Asks the server to start self battery replacement for the report's ticket. It returns Unit when
 * there is no ticket code, and otherwise the call's success flag.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.server.BatteryReplacementService
import com.dordatec.gulfstream.server.data.ApiResult

internal suspend fun ChatReportPresenter.checkSelfBatteryReplacement(): Any {
    val ticketCode = report?.ticketCode ?: return Unit
    return BatteryReplacementService.startSelfReplacement(ticketCode).call<ApiResult<Any>>(this).isSuccess
}
