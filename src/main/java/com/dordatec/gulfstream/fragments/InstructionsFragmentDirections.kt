/*
 * Builds the navigation action from the instructions screen to the instructions list, carrying one
 * InstructionListVideoViewModel as its argument. The outer class has no instances. Its companion
 * factory wraps the view model in a private NavDirections, which packs it into a Bundle when
 * navigation asks for the arguments.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.viewmodels.instructions.InstructionListVideoViewModel
import java.io.Serializable

class InstructionsFragmentDirections private constructor() {
  private data class ActionInstructionToInstructionsList(val viewModel: InstructionListVideoViewModel) : NavDirections {
    override fun getActionId() = R.id.action_instruction_to_instructionsList

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is checked first and wins if the type is both. A type that is neither throws
      // only when the arguments are read, not when the action is built.
      if (Parcelable::class.java.isAssignableFrom(InstructionListVideoViewModel::class.java)) {
        result.putParcelable("viewModel", this.viewModel as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(InstructionListVideoViewModel::class.java)) {
        result.putSerializable("viewModel", this.viewModel as Serializable)
      } else {
        throw UnsupportedOperationException(InstructionListVideoViewModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun actionInstructionToInstructionsList(viewModel: InstructionListVideoViewModel):
        NavDirections = ActionInstructionToInstructionsList(viewModel)
  }
}
