/*
 * A list of events that removes entries by id and wraps each in a view model.
 */
package com.dordatec.gulfstream.models.events

import com.dordatec.gulfstream.viewmodels.EventViewModel

class Events: ArrayList<Event>() {

    /**
     * Removes every event with this id, and returns true if any was removed.
     */
    fun removeById(id: Int): Boolean = removeAll { it.id == id }

    fun mapToViewModels() = map { EventViewModel(it) }
}
