/*
 * Pads a CoordinatorLayout for system window insets. The insets listener keeps qualifying insets
 * and applies them at once, and each onLayoutChild pass applies the kept set again, so the padding
 * is restored after a relayout. The top inset becomes top padding on Toolbar or ConstraintLayout
 * children of the appbar view. The bottom inset becomes this layout's own bottom padding or, if
 * any direct child has the apply_ime_insets tag, the bottom padding of those tagged children.
 */
package com.dordatec.gulfstream.controls

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.briletec.ui.utils.iterator
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.utils.getDp

class FitWindowCoordinatorLayout : CoordinatorLayout {

    constructor(context: Context) : super(context) { init(context) }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { init(context) }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { init(context) }

    /**
     * Last insets kept by the listener. It stays null until insets arrive with a positive top
     * inset or in multi-window mode, and every onLayoutChild reads it.
     */
    var insets: WindowInsets? = null
    var isInsetsApplied = false
    /**
     * Looks up the appbar view on each read and keeps the last one found, so an earlier result is
     * returned if the view can no longer be found.
     */
    var content: ViewGroup? = null
        get() {
            var result = findViewById<ViewGroup?>(R.id.appbar)
            if (result == null) result = findViewById(R.id.appbar)
            if (result != null) field = result
            return field
        }
        private set

    private fun init(context: Context) {
        if (isInEditMode) return
        // Insets are applied on every dispatch and returned unconsumed, but only qualifying ones
        // are stored, so later layout passes reuse the last qualifying set.
        setOnApplyWindowInsetsListener { _, windowInsets ->
            if (windowInsets.hasInsets()
                     && (windowInsets.systemWindowInsetTop > 0 || isInMultiWindowModeCompat(context as Activity)))
            {
                insets = windowInsets
                isInsetsApplied = false
            }
            applyInsets(windowInsets)
            windowInsets
        }
    }

    override fun onLayoutChild(child: View, layoutDirection: Int) {
        super.onLayoutChild(child, layoutDirection)
        if (isInEditMode) return
        val insets = insets
        if (insets != null) applyInsets(insets)
    }

    private fun applyInsets(windowInsets: WindowInsets) {
        // If the display is taller than this view's bottom edge, 58dp is taken off the bottom
        // inset; otherwise nothing is. Example: a 126px inset at 2x density minus 116px leaves
        // 10px of padding.
        val heightDiff = (resources.displayMetrics.heightPixels - bottom).coerceAtLeast(0)
        val bottomToRemove = if (heightDiff > 0) {
            58.getDp()
        } else {
            heightDiff
        }

        val paddingHeight = (windowInsets.systemWindowInsetBottom - bottomToRemove).coerceAtLeast(0)

        val content = content
        if (windowInsets.hasInsets() && content != null) {
            val count = content.childCount
            if (count > 0) {
                repeat(count) {
                    val view = content.getChildAt(it)
                    if (view is Toolbar || view is ConstraintLayout) {
                        isInsetsApplied = true
                        (view as View).setPadding(0, windowInsets.systemWindowInsetTop, 0, 0)
                    }
                }
            }
        }

        // Children tagged with apply_ime_insets take the bottom inset instead of this layout
        if (iterator().asSequence().none { it.tag == string(R.string.apply_ime_insets) }) {
            // A bottom inset of 55dp or less gives no padding at all.
            setPadding(paddingLeft, paddingTop, paddingRight, if (windowInsets.systemWindowInsetBottom <= 55.getDp()) 0 else paddingHeight)
        } else {
            iterator().forEach {
                if (it.tag == string(R.string.apply_ime_insets)) {
                    // The left, top and right padding of tagged children is reset to 0.
                    it.setPadding(0, 0, 0, windowInsets.systemWindowInsetBottom)
                }
            }
        }
    }

    companion object {
        private fun isInMultiWindowModeCompat(activity: Activity): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) activity.isInMultiWindowMode else false
        }
    }
}
