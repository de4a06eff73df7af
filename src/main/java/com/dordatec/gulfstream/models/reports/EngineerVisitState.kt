/*
 * Visit states that Gson maps from their serialized names, with two helpers that group overlapping
 * states.
 */
package com.dordatec.gulfstream.models.reports

import com.google.gson.annotations.SerializedName

enum class EngineerVisitState {
    @SerializedName("Cancelled") STATE_CANCELLED,
    @SerializedName("Planned") STATE_PLANNED,
    @SerializedName("EngineerAssigned") STATE_ASSIGNED,
    @SerializedName("Completed") STATE_COMPLETED;

    /**
     * True once an engineer is assigned, which includes finished visits.
     */
    fun isAssignedOrCompleted(): Boolean = this == STATE_ASSIGNED || this == STATE_COMPLETED

    /**
     * An assigned visit satisfies both helpers.
     */
    fun isPlannedOrAssigned(): Boolean = this == STATE_PLANNED || this == STATE_ASSIGNED
}
