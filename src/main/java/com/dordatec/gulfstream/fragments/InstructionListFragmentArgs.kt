/*
 * Wraps the instruction list screen's single required argument, stored under the "viewModel" key.
 * Both toBundle and fromBundle choose Parcelable or Serializable storage by checking the view
 * model's class at runtime. Both throw UnsupportedOperationException if the class is neither.
 * fromBundle also rejects a missing key or a null value with IllegalArgumentException.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordatec.gulfstream.viewmodels.instructions.InstructionListVideoViewModel
import java.io.Serializable

data class InstructionListFragmentArgs(
  val viewModel: InstructionListVideoViewModel
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a class that implements both interfaces is stored as
    // Parcelable.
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

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InstructionListFragmentArgs {
      // The bundle gets this class's loader so the custom view model class can be found when its
      // value is read back.
      bundle.classLoader = InstructionListFragmentArgs::class.java.classLoader
      val __viewModel : InstructionListVideoViewModel?
      if (bundle.containsKey("viewModel")) {
        if (Parcelable::class.java.isAssignableFrom(InstructionListVideoViewModel::class.java)
            || Serializable::class.java.isAssignableFrom(InstructionListVideoViewModel::class.java)) {
          // get returns whichever form was stored, and the cast restores the view model type.
          __viewModel = bundle.get("viewModel") as InstructionListVideoViewModel?
          if (__viewModel == null) {
            throw IllegalArgumentException("Argument \"viewModel\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(InstructionListVideoViewModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"viewModel\" is missing and does not have an android:defaultValue")
      }
      return InstructionListFragmentArgs(__viewModel)
    }
  }
}
