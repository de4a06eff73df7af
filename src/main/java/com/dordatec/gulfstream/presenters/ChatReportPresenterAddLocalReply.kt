/*
 * Adds a locally built reply, stamped with the current time and carrying any attachments, to the
 * model, then refreshes the list.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.models.reports.Attachment
import com.dordatec.gulfstream.models.reports.Reply
import kotlinx.coroutines.coroutineScope

internal suspend fun ChatReportPresenter.addLocalReplyTask(text: String?, attachments: List<Attachment>?) {
    coroutineScope {
        val localReply = Reply(text)
        // Reply dates are stored in seconds
        localReply.date = System.currentTimeMillis() / 1000
        if (!attachments.isNullOrEmpty()) {
            localReply.attachments.addAll(attachments)
        }
        model.add(localReply)

        // Joined first so the list animates only after the view-model rebuild has finished.
        constructorViewModel().join()
        viewState.animateList(reverseViewModels)
    }
}
