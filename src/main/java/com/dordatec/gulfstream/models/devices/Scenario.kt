/*
 * Holds the list of scenario states for one plug id.
 */
package com.dordatec.gulfstream.models.devices

data class Scenario(

    var plugId: Int = 0,

    var scenarios: List<ScenarioState> = emptyList()
)
