/*
 * Gson-named area states converted to and from ArmStatus purely by ordinal position, so both enums
 * must list matching constants in the same order.
 */
package com.dordatec.gulfstream.models.panel

import com.google.gson.annotations.SerializedName

enum class AreaState {
    @SerializedName("Armed")
    ARMED,
    @SerializedName("Disarmed")
    DISARMED,
    @SerializedName("NightMode")
    NIGHT_MODE,
    @SerializedName("Unknown")
    UNKNOWN;

    fun toArmStatus(): ArmStatus {
        return ArmStatus.values()[ordinal]
    }

    companion object {

        fun from(status: ArmStatus): AreaState {
            return AreaState.values()[status.ordinal]
        }
    }
}
