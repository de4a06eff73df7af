/*
 * Resolves an optional drawable resource id into a logo, falling back to the bundled app logo.
 */
package com.dordatec.gulfstream.viewmodels.objects

import android.graphics.drawable.Drawable
import com.briletec.ui.utils.drawable
import com.dordatec.gulfstream.R

data class LogoViewModel(
    val image: Int? = null
) {
    val logo: Drawable?
        get() = image?.let { drawable(it) } ?: drawable(R.drawable.ic_gulfstream_logo)
}
