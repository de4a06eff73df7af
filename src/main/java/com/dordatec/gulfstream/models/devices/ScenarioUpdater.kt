package com.dordatec.gulfstream.models.devices

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One scenario of a smart plug switched on or off.
 */
data class ScenarioUpdater(
    @SerializedName("code")
    val scenario: Int,
    @SerializedName("enabled")
    val isEnable: Boolean
) : Serializable
