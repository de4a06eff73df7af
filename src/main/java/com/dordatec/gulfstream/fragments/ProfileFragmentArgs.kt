/*
 * Carries an optional Icon to the profile screen as navigation arguments; toBundle and fromBundle
 * both use the "icon" key, so a value written by one can be read back by the other.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordatec.gulfstream.models.Icon
import java.io.Serializable

data class ProfileFragmentArgs(
  val icon: Icon? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(Icon::class.java)) {
      result.putParcelable("icon", this.icon as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Icon::class.java)) {
      result.putSerializable("icon", this.icon as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProfileFragmentArgs {
      // Setting the class loader first lets the bundle unmarshal Icon when it is a Parcelable
      // defined in the app.
      bundle.classLoader = ProfileFragmentArgs::class.java.classLoader
      val __icon : Icon?
      if (bundle.containsKey("icon")) {
        if (Parcelable::class.java.isAssignableFrom(Icon::class.java) ||
            Serializable::class.java.isAssignableFrom(Icon::class.java)) {
          __icon = bundle.get("icon") as Icon?
        } else {
          throw UnsupportedOperationException(Icon::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key is not an error; the icon simply defaults to null.
        __icon = null
      }
      return ProfileFragmentArgs(__icon)
    }
  }
}
