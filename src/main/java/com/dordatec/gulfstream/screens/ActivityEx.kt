/*
 * Tracks whether the app is in the foreground from screen starts, stops and window focus, with
 * counters and flags kept on ActivityEx2, and gives subclasses hooks to override. onStart counts
 * the screen in before super runs, and onStop counts it out after super. The app goes to the
 * background only when no screen is started and this window has no focus. It comes back when a
 * start finds the background flag set.
 */
package com.dordatec.gulfstream.screens

import moxy.MvpAppCompatActivity

/**
 * The non-generic twin of ActivityEx2, base of the Java screens: it keeps the same app-wide
 * foreground counters, so both kinds of screens see one foreground state.
 */
abstract class ActivityEx : MvpAppCompatActivity() {

    var isWindowFocused = false
    @JvmField
    var newTaskAwait = false

    override fun onStart() {
        ActivityEx2.activeCount++
        checkAppWillEnterForeground()
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        ActivityEx2.activeCount--
        checkAppDidEnterBackground()
    }

    override fun onBackPressed() {
        ActivityEx2.isBackPressed = true
        // Back on the root of its task counts as leaving the app, unless a new task is awaited.
        if (isTaskRoot && !newTaskAwait) {
            onAppExit()
        }
        super.onBackPressed()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        isWindowFocused = hasFocus
        // A focus loss right after back is not taken as leaving: the flag is used up once, and the
        // window still counts as focused.
        if (ActivityEx2.isBackPressed && !hasFocus) {
            ActivityEx2.isBackPressed = false
            isWindowFocused = true
        }
        if (!isWindowFocused && ActivityEx2.activeCount == 0) {
            onAppEnterToBackground()
        }
        super.onWindowFocusChanged(hasFocus)
    }

    private fun checkAppWillEnterForeground() {
        if (ActivityEx2.isInBackground && ActivityEx2.activeCount > 0) {
            onAppEnterToForeground()
        }
    }

    private fun checkAppDidEnterBackground() {
        if (!isWindowFocused && ActivityEx2.activeCount == 0) {
            onAppEnterToBackground()
        }
    }

    protected open fun onAppEnterToForeground() {
        ActivityEx2.isInBackground = false
    }

    protected open fun onAppEnterToBackground() {
        ActivityEx2.isInBackground = true
    }

    protected open fun onAppExit() {
    }
}
