/*
 * Switch states, each mapped by Gson to the capitalized name used in serialized data.
 */
package com.dordatec.gulfstream.models.devices

import com.google.gson.annotations.SerializedName

enum class SwitchState {
    @SerializedName(value = "NotSupported")
    NOT_SUPPORTED,

    @SerializedName(value = "Open")
    OPEN,

    @SerializedName(value = "Closed")
    CLOSED,

    @SerializedName(value = "Unknown")
    UNKNOWN
}
