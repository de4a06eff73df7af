/*
 * Holds scenario types and their pairwise combinations, from which names and incompatible partners
 * are looked up.
 */
package com.dordatec.gulfstream.models.devices

import com.google.gson.annotations.SerializedName
import com.dordatec.gulfstream.models.utils.Item

data class ScenarioTypes(
    @SerializedName("Types")
    val types: List<Item> = emptyList(),

    @SerializedName("Combinations")
    val combinations: List<Combination> = emptyList()
) {

    /**
     * Collects partners from combinations that include scenarioId and are not valid. For example,
     * an invalid (1,2) and a valid (2,3) give [1] for scenario 2.
     */
    fun buildIncompatibleTypesFor(scenarioId: Int): List<Int> = mutableListOf<Int>().apply {
        for (combination in combinations) {
            if (combination.one != scenarioId && combination.other != scenarioId || combination.isValid) continue
            add(if (combination.one == scenarioId) combination.other else combination.one)
        }
    }

    fun getNameFor(scenarioId: Int): String = types.firstOrNull { it.id == scenarioId }?.name ?: ""
}
