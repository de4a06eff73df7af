/*
 * An ArrayList that can also carry a function supplying a Panel.
 */
package com.dordatec.gulfstream.models.panel

class PanelHolderList<T> : ArrayList<T> {

    constructor(initialCapacity: Int) : super(initialCapacity)
    constructor() : super()
    constructor(c: Collection<T>) : super(c)

    override val size: Int
        get() = super.size
    /**
     * Null until a caller assigns it; invoking it builds or fetches the Panel on demand.
     */
    var panel: (() -> Panel)? = null
    override fun removeAt(index: Int): T = super.removeAt(index)
}
