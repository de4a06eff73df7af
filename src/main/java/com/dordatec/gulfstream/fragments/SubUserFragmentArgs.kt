/*
 * Holds the navigation argument for the sub-user screen, a nullable SubUserViewModel stored under
 * the key "viewModel". toBundle writes it as a Parcelable or Serializable, and fromBundle reads it
 * back. Both choose the branch from the class rather than the value, so the outcome is the same on
 * every call.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordatec.gulfstream.viewmodels.SubUserViewModel
import java.io.Serializable

data class SubUserFragmentArgs(
    val viewModel: SubUserViewModel?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check uses the declared class, so a null viewModel is still written and the key
        // exists with a null value.
        if (Parcelable::class.java.isAssignableFrom(SubUserViewModel::class.java)) {
            result.putParcelable("viewModel", this.viewModel as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SubUserViewModel::class.java)) {
            result.putSerializable("viewModel", this.viewModel as Serializable?)
        } else {
            throw UnsupportedOperationException(SubUserViewModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubUserFragmentArgs {
            // Setting the fragment's class loader lets the bundle unmarshal app classes such as
            // SubUserViewModel.
            bundle.setClassLoader(SubUserFragmentArgs::class.java.classLoader)
            val __viewModel : SubUserViewModel?
            if (bundle.containsKey("viewModel")) {
                if (Parcelable::class.java.isAssignableFrom(
                        SubUserViewModel::class.java
                    ) || Serializable::class.java.isAssignableFrom(SubUserViewModel::class.java)) {
                    // A stored null passes the nullable cast unchanged.
                    __viewModel = bundle.get("viewModel") as SubUserViewModel?
                } else {
                    throw UnsupportedOperationException(SubUserViewModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"viewModel\" is missing and does not have an android:defaultValue")
            }
            return SubUserFragmentArgs(
                __viewModel
            )
        }
    }
}
