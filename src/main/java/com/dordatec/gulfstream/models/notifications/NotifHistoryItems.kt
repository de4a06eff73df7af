package com.dordatec.gulfstream.models.notifications

/**
 * The stored notification history of an agreement.
 */
class NotifHistoryItems : ArrayList<NotifHistoryItem>()
