/*
 * A HashSet of Item that keeps every HashSet constructor and adds one conversion to a plain id
 * array.
 */
package com.dordatec.gulfstream.models.utils

import java.util.HashSet

class ItemsSet : HashSet<Item> {
    constructor() : super()
    constructor(c: Collection<Item>) : super(c)
    constructor(initialCapacity: Int, loadFactor: Float) : super(initialCapacity, loadFactor)
    constructor(initialCapacity: Int) : super(initialCapacity)

    /**
     * The ids come out in the set's iteration order, which HashSet does not fix, so callers must
     * not rely on their order.
     */
    fun mapToIds() = this.map { it.id }.toIntArray()
}
