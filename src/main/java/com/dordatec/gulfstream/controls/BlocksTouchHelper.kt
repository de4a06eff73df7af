/*
 * A drag-and-drop helper with both swiping and long-press dragging turned off.
 */
package com.dordatec.gulfstream.controls

open class BlocksTouchHelper(onMove: ((Int, Int) -> Unit)? = null) : DragAndDropTouchHelper(onMove) {

    override fun isItemViewSwipeEnabled() = false

    override fun isLongPressDragEnabled() = false
}
