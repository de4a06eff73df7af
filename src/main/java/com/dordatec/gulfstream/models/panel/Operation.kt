/*
 * Describes an operation result read from JSON, exposing its raw status code as a Status.
 */
package com.dordatec.gulfstream.models.panel

import com.google.gson.annotations.SerializedName

open class Operation (
    val id: Int = 0,
    @SerializedName("status") val _status: Int? = null,
    val errorCode: Int = 0,
    val description: String? = null
) {
    /**
     * Picks the Status whose value equals the raw status; a null or unmatched status yields
     * Status.UNKNOWN.
     */
    val status: Status
        get() = Status.values().firstOrNull { it.value == _status } ?: Status.UNKNOWN

    companion object {
        const val ERROR_ANY_DEVICE_IS_NOT_READY: Int = 400
        const val ERROR_CODE_SERVER_IS_BUSY: Int = 3104
    }
}
