package com.dordatec.gulfstream.decorations

/**
 * A row that breaks the line drawn by [LineDecoration]: the line stops at [startY] pixels below the
 * row's top and goes on [height] pixels lower. Any number type will do.
 */
interface InterruptLine {
    val startY: Number
    val height: Number
}
