/*
 * Builds the navigation action from the promo list to a single promo, packing the PromoModel into
 * a Bundle.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.promos.PromoModel
import java.io.Serializable

class PromosFragmentDirections private constructor() {
    /**
     * Private, so callers receive it only as NavDirections from actionPromosToPromo.
     */
    private data class ActionPromosToPromo(val promo: PromoModel) : NavDirections {
        override fun getActionId(): Int = R.id.action_promos_to_promo

        override fun getArguments(): Bundle {
            // Writes under "promo", the key PromoFragmentArgs.fromBundle reads; Parcelable is
            // tried before Serializable, matching that reader, and a model class with neither
            // throws.
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(PromoModel::class.java)) {
                result.putParcelable("promo", this.promo as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PromoModel::class.java)) {
                result.putSerializable("promo", this.promo as Serializable)
            } else {
                throw UnsupportedOperationException(PromoModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun actionPromosToPromo(promo: PromoModel): NavDirections = ActionPromosToPromo(promo)
    }
}
