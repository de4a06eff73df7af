package com.dordatec.gulfstream.models.devices

import com.google.gson.annotations.SerializedName

data class ScenarioState(

    var code: Int = 0,

    @SerializedName("enabled")
    var isEnabled: Boolean = false,

    // scenario name
    var name: String? = null,

    private var _isAvailable: Boolean = true,

    // scenarios that cannot be selected in the same time
    var incompatibleIds: List<Int> = emptyList()
) {

    /**
     * Marking a scenario unavailable also disables it. Making it available again does not
     * re-enable it.
     */
    var isAvailable: Boolean
        get() = _isAvailable
        set(value) {
            _isAvailable = value
            if (!value) isEnabled = false
        }
}
