/*
 * Builds the navigation action from the sub users list to a single sub user. The companion factory
 * wraps the view model in a private NavDirections. That object supplies the action id and packs
 * the view model into a Bundle under the key "viewModel".
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.viewmodels.SubUserViewModel
import java.io.Serializable

class SubUsersFragmentDirections private constructor() {
  private data class ActionSubUsersToSubUser(
    val viewModel: SubUserViewModel?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_subUsers_to_subUser

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The class check runs each time arguments are built and prefers Parcelable over
      // Serializable. A type that implements neither throws here rather than when the directions
      // are created.
      if (Parcelable::class.java.isAssignableFrom(SubUserViewModel::class.java)) {
        // A null view model is stored as a null entry under the same key.
        result.putParcelable("viewModel", this.viewModel as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(SubUserViewModel::class.java)) {
        result.putSerializable("viewModel", this.viewModel as Serializable?)
      } else {
        throw UnsupportedOperationException(SubUserViewModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun actionSubUsersToSubUser(viewModel: SubUserViewModel?): NavDirections =
        ActionSubUsersToSubUser(viewModel)
  }
}
