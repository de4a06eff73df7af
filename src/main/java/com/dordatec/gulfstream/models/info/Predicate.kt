package com.dordatec.gulfstream.models.info

import androidx.annotation.StringRes
import com.dordatec.gulfstream.R

/**
 * A yes/no answer with its shown text.
 */
enum class Predicate(@StringRes val resId: Int) {
    YES(R.string.yes),
    NO(R.string.no)
}
