/*
 * Holds banner content and works out the image width from the current screen.
 */
package com.dordatec.gulfstream.viewmodels

import com.briletec.ui.utils.dimen
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Icon

data class BannerViewModel (
        var image: Icon? = null,
        var title: String? = null,
        var descr: CharSequence? = null,
        var appbarElevation: Float = 0f
) {
        /**
         * Recomputed on each read as screen width minus twice the truncated margin, so 1080 px
         * with a 16.5 px margin gives 1048.
         */
        val imageWidth: Int
                get() = Utils.context.resources.displayMetrics.widthPixels - (dimen(R.dimen.banner_horizontal_margin)).toInt() * 2
}
