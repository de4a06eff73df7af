package com.dordatec.gulfstream.models.utils

/**
 * An item that lists can tell apart from the others: two items with one serial are one item in
 * two states.
 */
interface Identifiable {
    val serial: String?
}
