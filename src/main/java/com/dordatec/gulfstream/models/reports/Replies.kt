package com.dordatec.gulfstream.models.reports

/**
 * The messages of a ticket's chat.
 */
class Replies : ArrayList<Reply>() {

    /**
     * Puts the messages in chat order, oldest first; messages of one second keep their order.
     */
    fun prepare() {
        sortBy { it.date }
    }
}
