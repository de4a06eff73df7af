/*
 * Holds the single required promo argument for PromoFragment and converts it to and from a Bundle
 * under the key "promo". toBundle writes it and fromBundle reads and validates it, so both sides
 * must keep the same key and the same Parcelable-then-Serializable choice.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordatec.gulfstream.models.promos.PromoModel
import java.io.Serializable

data class PromoFragmentArgs constructor(val promo: PromoModel) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check uses the declared PromoModel class, not the runtime object, so the branch is
        // the same for every call; Parcelable wins when both interfaces apply.
        if (Parcelable::class.java.isAssignableFrom(PromoModel::class.java)) {
            result.putParcelable("promo", this.promo as Parcelable)
        } else {
            if (Serializable::class.java.isAssignableFrom(PromoModel::class.java)) {
                result.putSerializable("promo", this.promo as Serializable)
            } else {
                throw UnsupportedOperationException(PromoModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromoFragmentArgs {
            // Sets the class loader so the Bundle can rebuild the PromoModel from this app's
            // classes when unparcelling.
            bundle.setClassLoader(PromoFragmentArgs::class.java.getClassLoader())
            val __promo : PromoModel?
            if (bundle.containsKey("promo")) {
                if (Parcelable::class.java.isAssignableFrom(PromoModel::class.java) || Serializable::class.java.isAssignableFrom(PromoModel::class.java)) {
                    __promo = bundle.get("promo") as PromoModel?
                } else {
                    throw UnsupportedOperationException(PromoModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected just like a missing key, both with
                // IllegalArgumentException.
                if (__promo == null) {
                    throw IllegalArgumentException("Argument \"promo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"promo\" is missing and does not have an android:defaultValue")
            }
            return PromoFragmentArgs(__promo)
        }
    }
}
