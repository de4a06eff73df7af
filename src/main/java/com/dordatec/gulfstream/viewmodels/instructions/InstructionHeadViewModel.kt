/*
 * Carries an instruction's display name with its numeric id.
 */
package com.dordatec.gulfstream.viewmodels.instructions

data class InstructionHeadViewModel(val name: String, val id: Int)
