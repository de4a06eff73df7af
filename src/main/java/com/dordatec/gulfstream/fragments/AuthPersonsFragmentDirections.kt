/*
 * Builds the navigation step from the auth persons screen to the single-person screen, carrying a
 * max index and an optional person. The companion factory returns a private data class, so callers
 * see only NavDirections, from which navigation reads the action id and the argument bundle.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.authpersons.AuthPerson
import java.io.Serializable

class AuthPersonsFragmentDirections private constructor() {
    companion object {
        /**
         * Leaving out an argument yields -1 for maxIndex and null for person.
         */
        fun actionAuthPersonsToAuthPerson(maxIndex: Int = -1, person: AuthPerson? = null): NavDirections = ActionAuthPersonsToAuthPerson(maxIndex, person)
    }

    private data class ActionAuthPersonsToAuthPerson(val maxIndex: Int = -1,
                                                     val person: AuthPerson? = null) : NavDirections {
        override fun getActionId(): Int = R.id.action_authPersons_to_authPerson

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putInt("maxIndex", this.maxIndex)
                // The person goes in as Parcelable if its class implements it, otherwise as
                // Serializable; if it is neither, no "person" key is written at all.
                if (Parcelable::class.java.isAssignableFrom(AuthPerson::class.java)) {
                    result.putParcelable("person", this.person as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(AuthPerson::class.java)) {
                    result.putSerializable("person", this.person as Serializable?)
                }
                return result
            }
    }
}
