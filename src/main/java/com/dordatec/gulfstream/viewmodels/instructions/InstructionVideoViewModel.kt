/*
 * Wraps an instruction as a serializable video item, using its caption as the title, or an empty
 * string when there is none.
 */
package com.dordatec.gulfstream.viewmodels.instructions

import com.dordatec.gulfstream.models.instructions.Instruction
import java.io.Serializable

data class InstructionVideoViewModel(val model: Instruction) : Serializable {
    val title: String get() = model.caption.orEmpty()
}
