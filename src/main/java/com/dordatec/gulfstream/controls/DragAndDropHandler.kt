package com.dordatec.gulfstream.controls

/**
 * A row that shows when it is picked up ([drag]) and put down ([drop]) while the list is being
 * reordered.
 */
interface DragAndDropHandler {
    fun drag()
    fun drop()
}
