/*
 * Holds an event query of a time range and type ids, where -1 means an unset bound; filters are
 * copied field by field.
 */
package com.dordatec.gulfstream.models.events

import com.dordatec.gulfstream.models.Settings
import java.io.Serializable

data class EventsFilter(
    var from: Long = -1L,
    var to: Long = -1L,
    val types: MutableList<Int> = mutableListOf(),
    val token: Long = System.currentTimeMillis()
): Serializable {

    /**
     * Puts the types in a new list so that editing the copy leaves the source alone; the token is
     * not passed, so it gets a new timestamp.
     */
    constructor(filter: EventsFilter): this(filter.from, filter.to, mutableListOf<Int>().apply { addAll(filter.types) })

    /**
     * No bounds, plus either no types or as many types as Settings.eventTypesCount (for example 5
     * of 5), counts as no filter.
     */
    val isEmpty get() = from == -1L && to == -1L && (types.isEmpty() || types.size == Settings.eventTypesCount)

    fun clear() {
        from = -1L
        to = -1L
        clearTypes()
    }

    fun clearTypes() {
        types.clear()
    }

    /**
     * Overwrites the target's types in place and keeps the target's own token.
     */
    fun copyTo(filter: EventsFilter) {
        filter.from = from
        filter.to = to
        filter.types.apply {
            clear()
            addAll(types)
        }
    }
    fun copy() = EventsFilter(this)
}
