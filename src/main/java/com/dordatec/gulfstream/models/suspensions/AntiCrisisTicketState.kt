/*
 * Pairs a ticket state id with its name; id defaults to -1.
 */
package com.dordatec.gulfstream.models.suspensions

data class AntiCrisisTicketState(
    var id: Int = -1,
    var name: String? = ""
)
