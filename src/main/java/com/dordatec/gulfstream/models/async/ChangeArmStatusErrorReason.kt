/*
 * Lists the reasons a sensor can block an arm status change, as Gson reads them from JSON, each
 * with a display label.
 */
package com.dordatec.gulfstream.models.async

import com.google.gson.annotations.SerializedName
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R

enum class ChangeArmStatusErrorReason {
    @SerializedName("NoConnection")
    NO_CONNECTION,

    @SerializedName("LowBattery")
    LOW_BATTERY,

    @SerializedName("DeviceTampered")
    DEVICE_TAMPERED,

    @SerializedName("Opened")
    OPENED,

    @SerializedName("Other")
    OTHER;

    /**
     * Picks the string resource for each reason and passes it to string(); OTHER uses no_status,
     * and ArmAsyncOperation uppercases the result.
     */
    val nameFromStatus get() = string(
        when(this) {
            NO_CONNECTION -> R.string.no_connection
            LOW_BATTERY -> R.string.low_battery
            DEVICE_TAMPERED -> R.string.device_tampered
            OPENED -> R.string.opened
            OTHER -> R.string.no_status
        }
    )
}
