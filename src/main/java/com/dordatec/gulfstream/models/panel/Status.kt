package com.dordatec.gulfstream.models.panel

/**
 * The state of a panel operation as the server reports it in `Operation.status`.
 */
enum class Status(val value: Int) {
    UNKNOWN(-1),
    IN_QUEUE(0),
    IN_PROGRESS(1),
    SUCCESS(2),
    ERROR(3);

    fun isCompleted() = this == SUCCESS || this == ERROR
}
