/*
 * Holds a move between two arm states as raw ordinals for Gson and Java serialization, with from
 * and to properties converting between ordinals and ArmStatus values.
 */
package com.dordatec.gulfstream.models.panel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ArmTransitionModel(
        @SerializedName("from") var _from: Int = ArmStatus.ARM.ordinal,
        @SerializedName("to") var _to: Int = ArmStatus.ARM.ordinal
) : Serializable {

    constructor(from: ArmStatus, to: ArmStatus) : this(from.ordinal, to.ordinal)

    var from: ArmStatus
        get() = ArmStatus.getByValue(_from)
        set(value) {
            // Stores the ordinal, so reordering ArmStatus constants changes what saved values
            // mean.
            _from = value.ordinal
        }

    var to: ArmStatus
        get() = ArmStatus.getByValue(_to)
        set(value) {
            _to = value.ordinal
        }
}
