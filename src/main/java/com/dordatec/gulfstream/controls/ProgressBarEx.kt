package com.dordatec.gulfstream.controls

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.view.isVisible

/** The screen's indeterminate progress bar, hidden until a load shows it. */
class ProgressBarEx @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs) {

    fun showProgress() {
        isVisible = true
    }

    fun dismissProgress() {
        isVisible = false
    }
}
