package com.dordatec.gulfstream.models.reports

import java.io.Serializable

/**
 * The ticket a chat message is sent to.
 */
data class Ticket(
    val id: Int,
    val ticketCode: Int,
    val date: Long,
    val title: String?,
    val objectName: String?,
    val unreadMessagesCount: Int
) : Serializable
