/*
 * Carries a navigation destination's arguments: a max index that defaults to -1 and an optional
 * AuthPerson. toBundle writes them under "maxIndex" and "person", and fromBundle reads those keys
 * back, using the defaults when a key is absent.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordatec.gulfstream.models.authpersons.AuthPerson
import java.io.Serializable

data class AuthPersonFragmentArgs(
    val maxIndex: Int = -1,
    val person: AuthPerson? = null
) : NavArgs {

    fun toBundle() = Bundle().apply {
        putInt("maxIndex", this@AuthPersonFragmentArgs.maxIndex)
        // The person is stored as Parcelable when AuthPerson implements it, otherwise as
        // Serializable, and is left out if it implements neither.
        if (Parcelable::class.java.isAssignableFrom(AuthPerson::class.java)) {
            putParcelable("person", this@AuthPersonFragmentArgs.person as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(AuthPerson::class.java)) {
            putSerializable("person", this@AuthPersonFragmentArgs.person as Serializable?)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthPersonFragmentArgs {
            // This class loader lets the stored person be read back as an AuthPerson.
            bundle.classLoader = AuthPersonFragmentArgs::class.java.classLoader
            val __maxIndex =
                if (bundle.containsKey("maxIndex")) bundle.getInt("maxIndex") else -1
            val __person =
                if (!bundle.containsKey("person")) null else if (Parcelable::class.java.isAssignableFrom(
                        AuthPerson::class.java
                    ) || Serializable::class.java.isAssignableFrom(AuthPerson::class.java)
                ) bundle.get("person") as AuthPerson? else throw UnsupportedOperationException(
                    AuthPerson::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            return AuthPersonFragmentArgs(__maxIndex, __person)
        }
    }
}
