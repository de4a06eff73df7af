/*
 * Holds mutable display state for a main screen (title texts and sizes, app bar look, refresh flag
 * and a list of items) plus two values derived from it.
 */
package com.dordatec.gulfstream.viewmodels

import androidx.annotation.ColorInt
import com.briletec.ui.utils.color
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.utils.Identifiable
import com.dordatec.gulfstream.utils.sp

data class MainViewModel(
    var title: String = "",
    var subtitle: String = "",
    var titleSize: Float = 16f.sp,
    var subtitleSize: Float = 14f.sp,
    var appbarElevation: Float = 0f,

    @ColorInt
    var appbarBackgroundColor: Int = color(R.color.athens_gray),
    var refreshEnabled: Boolean = true,

    var items: List<Identifiable> = emptyList()
) {

    fun getHasSubtitle() = subtitle.isNotEmpty()

    /**
     * Disabled refresh is drawn at half opacity rather than hidden.
     */
    fun getRefreshAlpha() = if (refreshEnabled) 1.0f else 0.5f
}
