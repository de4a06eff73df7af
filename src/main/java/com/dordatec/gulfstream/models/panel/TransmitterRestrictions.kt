package com.dordatec.gulfstream.models.panel

import java.io.Serializable

/**
 * Limits of a panel; [maxUserCount] is how many panel users it can hold.
 */
data class TransmitterRestrictions(
    val maxUserCount: Int = 0
) : Serializable
