/*
 * Groups panel parameters with a set of capability ids, with a copying constructor, an int array
 * of the ids and the total progress time.
 */
package com.dordatec.gulfstream.models.panel

import com.dordatec.gulfstream.models.Settings

import java.io.Serializable

import kotlin.math.max

data class PanelInfo(
    var params: PanelParams = PanelParams(),
    var capabilities: Set<Int> = HashSet()
) : Serializable {
    /**
     * Copies params and the capability set, so the new instance does not share them with info.
     */
    constructor(info: PanelInfo) : this (info.params.copy(), info.capabilities.toSet())

    /**
     * The larger of the panel's status update time and the configured total; for example 60 and 45
     * give 60.
     */
    val totalProgressTime: Int get() {
        return max(params.statusUpdatingTime, Settings.config.progressTotal59Time)
    }

    fun mapToIds(): IntArray {
        return capabilities.toIntArray()
    }
}
