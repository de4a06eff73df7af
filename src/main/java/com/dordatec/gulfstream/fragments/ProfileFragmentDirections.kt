/*
 * Offers the single factory for the profile-to-changePass navigation action, which takes no
 * arguments; the private constructor leaves the companion as the only entry point.
 */
package com.dordatec.gulfstream.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordatec.gulfstream.R

class ProfileFragmentDirections private constructor() {
  companion object {
    fun actionProfileToChangePass(): NavDirections = ActionOnlyNavDirections(R.id.action_profile_to_changePass)
  }
}
