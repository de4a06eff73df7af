package com.dordatec.gulfstream.models.reports

import java.io.Serializable

/**
 * A support ticket as the list and the chat show it. [date] is in unix seconds, [preview] is the
 * last message shown under the title.
 */
data class Report(
    var id: Int = 0,
    var ticketCode: Int = -1,
    var date: Long = 0L,
    var preview: String? = null,
    var title: String? = null,
    var managerName: String? = null,
    var unreadMessagesCount: Int = 0,
    var objectName: String? = null,
    var kind: ReplyKind? = null,
    var isClosed: Boolean = false
) : Serializable
