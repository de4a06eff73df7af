/*
 * Creates a ticket on the server for the current agreement, category and subcategory, then stores
 * it as the report and updates the view's ticket id and title. A non-null category means chatbot
 * mode: replies are loaded and the new-report flag is cleared instead of sending the text and
 * attachments. A failed or null result changes nothing.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.controls.ProgressMode
import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.reports.Attachment
import com.dordatec.gulfstream.models.reports.Report
import com.dordatec.gulfstream.server.TicketsService
import com.dordatec.gulfstream.server.data.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal suspend fun ChatReportPresenter.createReportTask(
    categoryId: Int?,
    attachment: List<Attachment>?,
    text: String?,
    subCategoryId: Int?
) {

    coroutineScope {
        val chatbotMode = categoryId != null
        var resultAttachments: List<Attachment>? = null
        attachment?.let {
            // Copies each attachment into a new Attachment with the same id, file name, size and
            // uri.
            resultAttachments = it.map {
                Attachment(it.id, it.fileName, it.size, it.uri)
            }
        }
        val result = withContext(Dispatchers.IO) {
            TicketsService
                .createReportFromMenu(currentAgreement().id, categoryId, subCategoryId)
                .call(this@createReportTask, object : ReflectionUtils.TypeReference<ApiResult<Report>>() {}.superType)
                .data as ApiResult<Report>?
        }

        if (result?.isSuccess() == true) {
            report = result.data
            // Falls back to -1 when the result carries no report.
            viewState.initCompanionTicketId(report?.id ?: -1)

            if (!(chatbotMode)) {
                // Joined so the title is set only after the first message has been sent.
                sendMessage(text, resultAttachments).join()
            } else {
                loadReplies(null, true, ProgressMode.ACTION).join()
                isNewReportProcess = false
            }

            viewState.initTitle()
        }
    }
}
