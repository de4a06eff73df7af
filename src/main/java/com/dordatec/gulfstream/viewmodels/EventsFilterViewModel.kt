/*
 * Holds a mutable events filter, the event groups to list and a placeholder footer object.
 */
package com.dordatec.gulfstream.viewmodels

import com.dordatec.gulfstream.models.events.EventGroup
import com.dordatec.gulfstream.models.events.EventsFilter

data class EventsFilterViewModel(
    var filter: EventsFilter = EventsFilter(),
    var items: List<EventGroup> = listOf(),
    val footer: Any = Any()
)
