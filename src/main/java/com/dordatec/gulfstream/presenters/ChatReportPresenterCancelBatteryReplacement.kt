/*
 * Sends the user's message, then asks the server to cancel the battery replacement for the
 * report's ticket and, on success, reloads the report and its replies. Nothing happens when both
 * text and attachments are null or empty.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.models.reports.Attachment
import com.dordatec.gulfstream.server.BatteryReplacementService
import com.dordatec.gulfstream.services.SendMessageService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatReportPresenter.cancelBatteryReplacementTask(msgText: String?, attachments: List<Attachment>?) {
    if (msgText.isNullOrEmpty() && attachments.isNullOrEmpty()) {
        return
    }
    this@cancelBatteryReplacementTask.sendMessage(msgText, attachments)
    // The message is already sent here, so a missing report id or ticket code ends the task
    // without cancelling.
    val reportId = report?.id ?: return
    val ticketCode = report?.ticketCode ?: return

    // The cancel request runs on the IO dispatcher, and only its success flag is kept.
    val result = withContext(Dispatchers.IO) {
        BatteryReplacementService
            .cancel(ticketCode)
            .call(this@cancelBatteryReplacementTask, object : ReflectionUtils.TypeReference<Any>() {}.superType)
            .isSuccess
    }
    if (result) {
        val replies = SendMessageService.getReplies(report?.id ?: -1)
        loadReportAndReplies(replies, reportId, ticketCode)
    }
}
