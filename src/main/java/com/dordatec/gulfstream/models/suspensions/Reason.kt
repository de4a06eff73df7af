/*
 * Holds a reason's id, name, weight and whether it is the default.
 */
package com.dordatec.gulfstream.models.suspensions

data class Reason(
    var id: Int = -1,
    var name: String = "",
    var weight: Int = 0,
    var isDefault: Boolean = false
)
