/*
 * Groups video items under one id and is Serializable as a whole.
 */
package com.dordatec.gulfstream.viewmodels.instructions

import java.io.Serializable

data class InstructionListVideoViewModel(val id: Int, val items: List<InstructionVideoViewModel>) :
    Serializable
