/*
 * Holds the optional FinanceSummary passed to MonthlyFeeFragment and moves it into and out of a
 * Bundle under the key financeSummary. toBundle stores it as Parcelable or Serializable, depending
 * on which interface FinanceSummary implements. fromBundle reads the same key back and gives null
 * when the key is absent.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordatec.gulfstream.models.payments.FinanceSummary
import java.io.Serializable

data class MonthlyFeeFragmentArgs(
    val financeSummary: FinanceSummary? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable; if it implements neither, the bundle stays empty.
        if (Parcelable::class.java.isAssignableFrom(FinanceSummary::class.java)) {
            result.putParcelable("financeSummary", this.financeSummary as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FinanceSummary::class.java)) {
            result.putSerializable("financeSummary", this.financeSummary as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MonthlyFeeFragmentArgs {
            // Setting the class loader lets the bundle rebuild app classes such as FinanceSummary
            // when it is unparcelled.
            bundle.classLoader = MonthlyFeeFragmentArgs::class.java.classLoader
            val __financeSummary : FinanceSummary?
            if (bundle.containsKey("financeSummary")) {
                if (Parcelable::class.java.isAssignableFrom(FinanceSummary::class.java)
                    || Serializable::class.java.isAssignableFrom(FinanceSummary::class.java)) {
                    __financeSummary = bundle.get("financeSummary") as FinanceSummary?
                } else {
                    throw UnsupportedOperationException(FinanceSummary::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __financeSummary = null
            }
            return MonthlyFeeFragmentArgs(__financeSummary)
        }
    }
}
