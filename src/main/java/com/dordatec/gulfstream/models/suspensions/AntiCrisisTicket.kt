/*
 * Holds one anti-crisis ticket; ids default to -1 and state to null.
 */
package com.dordatec.gulfstream.models.suspensions

data class AntiCrisisTicket(
    var id: Int = -1,
    var ticketCode: Int = -1,
    var date: Int = 0,
    var state: AntiCrisisTicketState? = null
)
