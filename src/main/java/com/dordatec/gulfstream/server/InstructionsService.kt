package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.server.requests.AppRequest

object InstructionsService {

    const val NAME = "manuals/"

    /** Instructions for panel
     * @property [panelId] panel ID.
     */
    fun listInstructions(panelId: Int) = AppRequest("manuals/for-panel").apply {
        httpMethod = GET
        urlParams = mapOf(
            "panelId" to panelId
        )
    }

    /** Returns instruction details.
     * @property [instructionId] instruction id.
     */
    fun instruction(instructionId: Int) = AppRequest("$NAME$instructionId").apply {
        httpMethod = GET
        urlParams = mapOf(
            "manualId" to instructionId
        )
    }
}
