/*
 * Holds which arm states a panel supports, stored as ArmStatus ordinals, and the allowed moves
 * between them as from/to pairs, and answers which states can follow a given one.
 */
package com.dordatec.gulfstream.models.panel

import java.io.Serializable

class ArmStatusesModel(private val available: MutableList<Int> = arrayListOf(),
                       val transitions: MutableList<ArmTransitionModel> = arrayListOf()) : Serializable {

    companion object {

        @JvmStatic
        fun createDefault(): ArmStatusesModel {
            // The default lists ARM, DISARM and NIGHT_MODE as available, and night mode is
            // reachable only from DISARM: availableTransitions(DISARM) returns [ARM, NIGHT_MODE],
            // while availableTransitions(NIGHT_MODE) returns only [DISARM].
            val armStatusesModel = ArmStatusesModel()
            armStatusesModel.available.apply {
                for (status in ArmStatus.values()) {
                    if (status != ArmStatus.UNKNOWN) add(status.ordinal)
                }
            }
            armStatusesModel.transitions.let {
                it.add(ArmTransitionModel(ArmStatus.ARM, ArmStatus.DISARM))
                it.add(ArmTransitionModel(ArmStatus.DISARM, ArmStatus.ARM))
                it.add(ArmTransitionModel(ArmStatus.DISARM, ArmStatus.NIGHT_MODE))
                it.add(ArmTransitionModel(ArmStatus.NIGHT_MODE, ArmStatus.DISARM))
            }

            return armStatusesModel
        }
    }

    /**
     * Stored ints outside the ordinals of ARM to NIGHT_MODE become UNKNOWN through getByValue and
     * are dropped, so [0, 3, 7] yields [ARM].
     */
    fun available() = available.map { ArmStatus.getByValue(it) }.filter { it != ArmStatus.UNKNOWN }.toMutableList()

    fun availableTransitions(current: ArmStatus) =
            transitions
                    .filter { it.from == current }
                    .map { it.to }
                    .toTypedArray()

    fun hasTransition(current: ArmStatus) =
            transitions.any { it.from == current }

    override fun toString(): String {
        return "ArmStatusesModel{" + "available=" + available + ", transitions=" + transitions + '}'
    }
}
