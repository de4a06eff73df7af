/*
 * A captioned group of instructions with an id; items may be null.
 */
package com.dordatec.gulfstream.models.instructions

data class GroupInstructions(
    val id: Int = 0,
    val caption: String? = null,
    val items: ArrayList<Instruction>? = null
)
