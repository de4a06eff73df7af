/*
 * Holds the optional auto payment handed to AutoPaymentFragment and converts it to and from a
 * Bundle under the key "autoPayment". toBundle picks putParcelable or putSerializable by checking
 * at runtime which interface AutoPayment implements, and fromBundle reverses this, giving null
 * when the key is absent.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordatec.gulfstream.models.payments.AutoPayment
import java.io.Serializable

data class AutoPaymentFragmentArgs(val autoPayment: AutoPayment? = null) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    fun toBundle(): Bundle {
        val __result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AutoPayment::class.java)) {
            __result.putParcelable("autoPayment", this.autoPayment as Parcelable?)
        } else if (java.io.Serializable::class.java.isAssignableFrom(AutoPayment::class.java)) {
            __result.putSerializable("autoPayment",
                    this.autoPayment as java.io.Serializable?)
        }
        return __result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(__bundle: Bundle): AutoPaymentFragmentArgs {
            // Set so that a Parcelable AutoPayment can be rebuilt with the app's own classes.
            __bundle.classLoader = AutoPaymentFragmentArgs::class.java.classLoader
            val __arg_autoPayment : AutoPayment?
            if (__bundle.containsKey("autoPayment")) {
                if (Parcelable::class.java.isAssignableFrom(AutoPayment::class.java) ||
                        Serializable::class.java.isAssignableFrom(AutoPayment::class.java)) {
                    // A key that is present but holds null casts to a null argument.
                    __arg_autoPayment = __bundle.get("autoPayment") as AutoPayment?
                } else {
                    // Reached only when the key exists but AutoPayment implements neither
                    // interface; toBundle writes no key in that case, so its own bundles never
                    // land here.
                    throw UnsupportedOperationException(AutoPayment::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __arg_autoPayment = null
            }
            return AutoPaymentFragmentArgs(__arg_autoPayment)
        }
    }
}
