/*
 * Packs and unpacks one boolean navigation argument stored in a Bundle under the key "isArchive",
 * so toBundle and fromBundle must use the same key.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReportsFragmentArgs(
    val isArchive: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isArchive", this.isArchive)
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ReportsFragmentArgs {
            bundle.classLoader = ReportsFragmentArgs::class.java.classLoader
            val __isArchive : Boolean
            // A missing key falls back to false, the same as the constructor default.
            if (bundle.containsKey("isArchive")) {
                __isArchive = bundle.getBoolean("isArchive")
            } else {
                __isArchive = false
            }
            return ReportsFragmentArgs(__isArchive)
        }
    }
}
