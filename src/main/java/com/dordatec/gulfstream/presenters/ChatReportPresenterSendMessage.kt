/*
 * Builds a reply from the text and attachments, tags it with a locally generated client id and
 * hands it to the send service for the current ticket.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.models.reports.Attachment
import com.dordatec.gulfstream.models.reports.Reply
import com.dordatec.gulfstream.services.SendMessageService

internal suspend fun ChatReportPresenter.sendMessageTask(msgText: String?, attachment: List<Attachment>?) {
    // Only a message with neither text nor attachments is skipped, so an attachment-only reply is
    // still sent.
    if (msgText.isNullOrEmpty() && attachment.isNullOrEmpty()) return
    val reply = Reply(msgText)
    reply.clientReplyId = generateLocalId()
    attachment?.takeIf { it.isNotEmpty() }?.also {
        reply.attachments.addAll(it)
    }

    // Without a ticket, the reply that was built is silently dropped.
    ticket?.also {
        SendMessageService.send(it, reply)
    }
}
