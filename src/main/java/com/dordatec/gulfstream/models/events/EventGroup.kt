/*
 * Describes a named group of event type ids with an icon; isSelect starts true and is transient.
 */
package com.dordatec.gulfstream.models.events

import com.dordatec.gulfstream.models.Icon

data class EventGroup(
    var id: Int = 0,
    var types: List<Int> = emptyList(),
    var name: String? = null,
    var icon: Icon? = null,
    @Transient var isSelect: Boolean = true
)
