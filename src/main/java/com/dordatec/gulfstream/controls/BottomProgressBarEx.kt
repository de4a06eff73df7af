package com.dordatec.gulfstream.controls

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.view.isVisible

/**
 * A thin indeterminate progress line at the bottom of a list, shown while the next page loads.
 */
class BottomProgressBarEx @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    init {
        isIndeterminate = true
        isVisible = false
    }

    fun showProgress() {
        isVisible = true
    }

    fun dismissProgress() {
        isVisible = false
    }
}
