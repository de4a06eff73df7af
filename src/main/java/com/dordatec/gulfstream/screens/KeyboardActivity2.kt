/*
 * Detects the soft keyboard for subclasses by watching global layout of a chosen root view and
 * comparing the root's full height with the visible window frame. Subclasses call
 * attachKeyboardListeners once the views exist and override onShowKeyboard and onHideKeyboard.
 * Each callback fires only when the measured keyboard height changes. The listener is removed in
 * onDestroy.
 */
package com.dordatec.gulfstream.screens

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.databinding.ViewDataBinding

abstract class KeyboardActivity2<T : ViewDataBinding>(layoutResId: Int, private val rootLayoutId: Int) : ProtectedActivity2<T>(layoutResId) {

    private var rootLayout: ViewGroup? = null
    private val rect = Rect()
    private var keyboardHeight = 0
    private var keyboardListenersAttached = false
    private val keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        rootLayout ?: return@OnGlobalLayoutListener
        rootLayout?.getWindowVisibleDisplayFrame(rect)
        val statusBarHeight = window.findViewById<View>(android.R.id.content).top
        // On a 2000 px screen with a 1200 px visible frame the difference is 800, above the 200 px
        // threshold; an 80 px status bar then gives a keyboard height of 720.
        val heightDiff = rootLayout!!.rootView.height - (rect.bottom - rect.top)
        // The keyboard counts as shown once it hides more than 10% of the screen height
        if (heightDiff > resources.displayMetrics.heightPixels * 0.1f) {
            val h = heightDiff - statusBarHeight
            if (h != keyboardHeight) {
                keyboardHeight = h
                onShowKeyboard(keyboardHeight)
            }
        } else {
            if (keyboardHeight != 0) {
                keyboardHeight = 0
                onHideKeyboard()
            }
        }
    }

    protected fun attachKeyboardListeners() {
        // A second call returns early, so the listener is never registered twice.
        if (keyboardListenersAttached) return
        rootLayout = findViewById(rootLayoutId)
        rootLayout?.viewTreeObserver?.addOnGlobalLayoutListener(keyboardLayoutListener)
        keyboardListenersAttached = true
    }

    protected open fun onShowKeyboard(keyboardHeight: Int) {}

    protected open fun onHideKeyboard() {}

    override fun onDestroy() {
        super.onDestroy()
        if (keyboardListenersAttached) rootLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardLayoutListener)
    }
}
