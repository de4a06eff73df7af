/*
 * Works out whether the whole app has moved to the background or the foreground by counting
 * started activities in companion state that every subclass shares. onStart and onStop change the
 * count, then check for a transition. A loss of window focus can also report background, but a
 * back-press flag keeps the focus loss from leaving by Back from counting. Subclasses can override
 * the open hooks; isInBackground only stays in step if super is called.
 */
package com.dordatec.gulfstream.screens

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import moxy.MvpAppCompatActivity

abstract class ActivityEx2<T : ViewDataBinding>(@LayoutRes private val layoutResId: Int) :
    MvpAppCompatActivity() {

    var isWindowFocused = false
    var newTaskAwait = false

    override fun onStart() {
        // Incremented before the check, so the first activity to start sees activeCount 1 and
        // reports foreground.
        activeCount++
        checkAppWillEnterForeground()
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Decremented after super.onStop, so when the last started activity stops with no focused
        // window the count is 0 and background is reported.
        activeCount--
        checkAppDidEnterBackground()
    }

    override fun onDestroy() {
        try {
            super.onDestroy()
        } catch (e: IllegalStateException) {

        }
    }

    override fun onBackPressed() {
        isBackPressed = true
        // Exit is reported only from the task's root activity, and only while newTaskAwait is
        // false.
        if (isTaskRoot && !newTaskAwait) {
            onAppExit()
        }
        super.onBackPressed()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        isWindowFocused = hasFocus

        // Focus lost straight after Back is treated as still focused, so Back alone does not
        // report background; the flag is cleared the first time it is used.
        if (isBackPressed && !hasFocus) {
            isBackPressed = false
            isWindowFocused = true
        }

        if (!isWindowFocused && activeCount == 0) {
            onAppEnterToBackground()
        }

        super.onWindowFocusChanged(hasFocus)
    }

    private fun checkAppWillEnterForeground() {
        if (isInBackground) {
            if (activeCount > 0) {
                onAppEnterToForeground()
            }
        }
    }

    private fun checkAppDidEnterBackground() {
        if (!isWindowFocused && activeCount == 0) {
            onAppEnterToBackground()
        }
    }

    protected open fun onAppEnterToForeground() {
        isInBackground = false
    }

    protected open fun onAppEnterToBackground() {
        isInBackground = true
    }

    protected open fun onAppExit() {

    }

    companion object {
        var activeCount = 0
        var isBackPressed = false
        var isInBackground = false
    }
}
