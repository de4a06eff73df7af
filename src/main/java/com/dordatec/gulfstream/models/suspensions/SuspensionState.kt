package com.dordatec.gulfstream.models.suspensions

/**
 * The stages of a service suspension task, with the ids the server uses in `State.id`.
 */
enum class SuspensionState(val id: Int) {
    PLANNED(1),
    SUSPENSION_INIT(2),
    SUSPENSION(3),
    RESUME_INIT(4),
    RESUME(5)
}
