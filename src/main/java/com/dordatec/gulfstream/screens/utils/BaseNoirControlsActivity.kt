/*
 * Base activity for an overlay screen whose root CoordinatorLayout holds a bottom sheet. On
 * creation it finds the sheet, starts it hidden and expands it from a UI coroutine, fades in a
 * dark backdrop and shows the close button. Tapping the backdrop or close button, pressing back,
 * or swiping the sheet hidden all end in onFinish. onFinish fades the backdrop out, waits, then
 * finishes with no transition. Subclasses supply the views and receive the removed bottom inset.
 */
package com.dordatec.gulfstream.screens.utils

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.briletec.databinding.setFadeBackgroundColor
import com.briletec.databinding.setFadeVisibility
import com.briletec.ui.utils.setOnGroupSingleTap
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.animations.ControlsRevealAnimation
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.utils.addCallback
import com.dordatec.gulfstream.utils.color
import com.dordatec.gulfstream.utils.removeBottomInset
import kotlinx.coroutines.delay

abstract class BaseNoirControlsActivity<T : ViewDataBinding>(@LayoutRes layoutId: Int) : ProtectedActivity2<T>(layoutId) {

    protected abstract val root: View

    protected abstract val btnClose: AppCompatImageView

    protected abstract fun onBottomInsetRemoved(bottomInset: Int)

    /**
     * Holds the behavior of the last child that onCreate checks, so it is null if that child has
     * no BottomSheetBehavior or the root is not a CoordinatorLayout. When it is null, closing only
     * finishes the activity.
     */
    private var behavior: BottomSheetBehavior<*>? = null
    private var revealAnim: ControlsRevealAnimation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (root as? CoordinatorLayout)?.children?.forEach { view ->
            val params = view.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior as? BottomSheetBehavior<*>
            this.behavior = behavior
            if (behavior == null) return@forEach
            // Start hidden, then expand from the UI scope.
            behavior.isHideable = true
            // A zero peek height and no collapsed state keep the sheet moving straight between
            // hidden and expanded.
            behavior.peekHeight = 0
            behavior.skipCollapsed = true
            behavior.state = STATE_HIDDEN
            // Expanding from a coroutine after the hidden state is set produces the slide-in. The
            // callback is added only afterwards, so that earlier HIDDEN state does not trigger
            // finishing.
            launchUI(lifecycleScope) {
                behavior.state = STATE_EXPANDED
                behavior.addCallback { _, newState ->
                    if (newState == STATE_HIDDEN) onFinish(200L)
                }
                behavior.isDraggable = true
            }
        }

        // Moves the backdrop from black_pearl_00 to black_pearl_72.
        setFadeBackgroundColor(root, color(R.color.black_pearl_00), false, null)
        setFadeBackgroundColor(root, color(R.color.black_pearl_72), null, null)
        setFadeVisibility(btnClose, true, null, null)

        root.setOnGroupSingleTap(1000L) {
            behavior?.state = STATE_HIDDEN
            onFinish()
        }
        btnClose.setOnGroupSingleTap(1000L) {
            behavior?.state = STATE_HIDDEN
            onFinish()
        }

        window.removeBottomInset(binding.root) { onBottomInsetRemoved(it) }
    }

    override fun onBackPressed() {
        behavior?.state = STATE_HIDDEN
        onFinish()
    }

    /**
     * Fades the backdrop back to black_pearl_00 over fadeTime and waits the same time before
     * finishing. With the default, that is 300 ms, or 200 ms after a swipe-dismiss.
     */
    open fun onFinish(fadeTime: Long = 300L) {
        launchHere(lifecycleScope) {
            setFadeBackgroundColor(root, this@BaseNoirControlsActivity.color(R.color.black_pearl_00), null, fadeTime)
            delay(fadeTime)
            finish()
            overridePendingTransition(0, 0)
        }
    }
}
