/*
 * Pairs a plug id with its scenario changes, and turns such changes into a Scenarios list for that
 * plug.
 */
package com.dordatec.gulfstream.models.devices

class ScenariosUpdater(
    val plugId: Int,
    val changes: List<ScenarioUpdater>
) {

    companion object {
        @JvmStatic
        fun buildScenarios(plugId: Int, updaters: List<ScenarioUpdater>): Scenarios {
            val scenarios = Scenarios()
            // This always yields exactly one Scenario holding every updater's scenario and enable
            // flag, even when updaters is empty.
            scenarios.add(
                Scenario(
                    plugId,
                    updaters.map { ScenarioState(it.scenario, it.isEnable) }
                )
            )

            return scenarios
        }
    }

}
