/*
 * Holds the panel's typical status update time, mapped from a JSON key and defaulting to 60.
 */
package com.dordatec.gulfstream.models.panel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PanelParams(
    @SerializedName("ТиповоеВремяОбновленияСтатуса") val statusUpdatingTime: Int = 60
): Serializable
