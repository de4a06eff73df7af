/*
 * Builds two requests on a battery-replacement ticket, starting self-replacement or cancelling it,
 * each with the ticket code in the path and no params.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.server.requests.AppRequest

object BatteryReplacementService {

    private const val NAME = "battery-replacement"

    fun startSelfReplacement(ticketCode: Int): AppRequest = AppRequest("$NAME/$ticketCode/start-self-replacement")

    fun cancel(ticketCode: Int): AppRequest = AppRequest("$NAME/$ticketCode/cancel")
}
