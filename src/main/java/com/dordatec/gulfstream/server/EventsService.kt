/*
 * Builds requests for pages of events, by agreement or by transmitter, and for marking one event
 * as viewed.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.server.requests.AppRequest

object EventsService {

    fun events(agreementId: Int, pageNumber: Int?, pageSize: Int?, from: Long, to: Long, types: List<Int>?): AppRequest = AppRequest(
        "events/$agreementId"
    ).apply {
        httpMethod = AppRequest.Method.GET
        // Null paging values stay in this map, unlike in eventsByTransmitter, so how they are
        // written is left to AppRequest.
        urlParams = mapOf(
            "pageNumber" to pageNumber,
            "pageSize" to pageSize,
            "from" to from,
            "to" to to,
            "types" to types,
        )
    }

    /**
     * from, to and types default to null, so a caller can ask for a page with no time range or
     * type filter.
     */
    fun eventsByTransmitter(
        transmitterId: Int,
        pageNumber: Int?,
        pageSize: Int?,
        from: Long? = null,
        to: Long? = null,
        types: List<Int>? = null
    ): AppRequest = AppRequest(
        "events/by-transmitter/$transmitterId"
    ).apply {
        httpMethod = AppRequest.Method.GET
        urlParams = mapOf(
            "pageNumber" to pageNumber,
            "pageSize" to pageSize,
            "from" to from,
            "to" to to,
            "types" to types,
        ).filterValues { it != null }
    }

    fun markViewed(eventId: Int): AppRequest = AppRequest(
        "events/mark-viewed"
    ).apply {
        // The event id goes in the query even though the method stays at AppRequest's default.
        urlParams = mapOf("eventId" to eventId)
    }
}
