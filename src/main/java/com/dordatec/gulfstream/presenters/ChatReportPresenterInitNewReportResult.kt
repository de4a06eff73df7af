/*
 * Fetches the chat-report category list from the reference service and returns the result's data,
 * bound to this presenter.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.models.reports.chatbot.Categories
import com.dordatec.gulfstream.server.ReferenceService
import com.dordatec.gulfstream.server.data.ApiResult

internal suspend fun ChatReportPresenter.fetchNewReportResult() =
    ReferenceService.chatCategories().call<ApiResult<Categories>>(this).data
