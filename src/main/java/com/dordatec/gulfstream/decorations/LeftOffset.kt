package com.dordatec.gulfstream.decorations

/**
 * A row that tells [LineDecoration] where its line runs: [offsetPx] from the list's left edge.
 */
interface LeftOffset {
    val offsetPx: Int
}
