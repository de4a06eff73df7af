/*
 * Builds the NavDirections for each navigation action that leaves the More screen; the object
 * carries an action id and an argument Bundle. Callers cannot create the class, because its
 * constructor is private; they use the companion factory functions instead. Most actions take no
 * arguments and return ActionOnlyNavDirections, which holds only the action id. Two private data
 * classes add arguments: the profile action may carry an icon, and the reports action carries an
 * archive flag.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Icon
import java.io.Serializable

class MoreFragmentDirections private constructor() {
  /**
   * Data class, so two directions with the same action and an equal icon compare equal.
   */
  private data class ActionMoreToProfile(
    val icon: Icon? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_more_to_profile

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The key is written by checking at runtime whether Icon implements Parcelable or, failing
      // that, Serializable. If Icon implements neither, the Bundle is returned without an "icon"
      // entry.
      if (Parcelable::class.java.isAssignableFrom(Icon::class.java)) {
        // A null icon casts to a null Parcelable, so "icon" is stored with a null value rather
        // than left out.
        result.putParcelable("icon", this.icon as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Icon::class.java)) {
        result.putSerializable("icon", this.icon as Serializable?)
      }
      return result
    }
  }

  private data class ActionMoreToReports(
    val isArchive: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_more_to_reports

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The flag is always written, so the default false is passed explicitly rather than being
      // absent.
      result.putBoolean("isArchive", this.isArchive)
      return result
    }
  }

  companion object {
    fun actionMoreToProfile(icon: Icon? = null): NavDirections = ActionMoreToProfile(icon)

    fun actionMoreToContractInfo(): NavDirections =
        ActionOnlyNavDirections(R.id.action_more_to_contractInfo)

    fun actionMoreToPromos(): NavDirections = ActionOnlyNavDirections(R.id.action_more_to_promos)

    fun actionMoreToContractStop(): NavDirections =
        ActionOnlyNavDirections(R.id.action_more_to_contractStop)

    fun actionMoreToNotifications(): NavDirections =
        ActionOnlyNavDirections(R.id.action_more_to_notifications)

    fun actionMoreToSubUsers(): NavDirections =
        ActionOnlyNavDirections(R.id.action_more_to_subUsers)

    fun actionMoreToAuthPersons(): NavDirections =
        ActionOnlyNavDirections(R.id.action_more_to_authPersons)

    fun actionMoreToContactlessKeys(): NavDirections =
        ActionOnlyNavDirections(R.id.action_more_to_contactlessKeys)

    fun actionMoreToUsers(): NavDirections = ActionOnlyNavDirections(R.id.action_more_to_users)

    fun actionMoreToDevices(): NavDirections = ActionOnlyNavDirections(R.id.action_more_to_devices)

    fun actionMoreToAbout(): NavDirections = ActionOnlyNavDirections(R.id.action_more_to_about)

    fun actionMoreToReports(isArchive: Boolean = false): NavDirections =
        ActionMoreToReports(isArchive)

    fun actionMoreToInstructions(): NavDirections =
        ActionOnlyNavDirections(R.id.action_more_to_instructions)

    fun actionMoreToInstruction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_more_to_instruction)
  }
}
