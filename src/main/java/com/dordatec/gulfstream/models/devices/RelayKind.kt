/*
 * Relay behaviour, read from JSON as "Button" or "Switch" via Gson.
 */
package com.dordatec.gulfstream.models.devices

import com.google.gson.annotations.SerializedName

enum class RelayKind { @SerializedName("Button") BUTTON, @SerializedName("Switch") SWITCH }
