/*
 * Puts activities behind a PIN lock that starts after a delay once the app goes to the background,
 * exits, or the screen turns off while it is in front. tryLockApp posts one delayed task on a
 * shared main-thread handler and persists Settings.lockAfterReopen. Any return to the foreground,
 * resume, screen-on or start calls cancelLockWaiting before the delay ends. If the task runs, it
 * sets Settings.lockApp, and the next onStart clears that flag and opens PinCodeActivity. All lock
 * state lives in the companion object, so every subclass instance reads and writes the same flags
 * and handler.
 */
package com.dordatec.gulfstream.screens

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.databinding.ViewDataBinding

import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.utils.receiverLifeLong

abstract class ProtectedActivity2<T : ViewDataBinding>(layoutResId: Int) : ToolbarActivity2<T>(layoutResId) {

    companion object {
        /**
         * Wait in milliseconds before locking: 30_000 is 30 seconds.
         */
        val LOCK_DELAY = 30_000L

        var screenOn = true
        var requestPinAfterLock = false
        var wasStop = false
        var awaitLock = false
        /**
         * Shared by all instances, so clearing it in cancelLockWaiting also drops a lock task
         * posted by any other instance.
         */
        val handler = Handler(Looper.getMainLooper())

        /**
         * Turning protection off clears the stopped and locked flags, sets lockAfterReopen and
         * saves them at once.
         */
        var protect = true
            set(value) {
                field = value
                if (!field) {
                    wasStop = false
                    Settings.lockApp = false
                    Settings.lockAfterReopen = true
                    Settings.save()
                }
            }
    }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        receiverLifeLong(this::onReceive, Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF)
        // A non-null state means the activity is being recreated, and lockAfterReopen means a lock
        // wait was still pending, so the PIN is asked for at once.
        if (Settings.lockAfterReopen && inState != null) {
            cancelLockWaiting()
            Settings.lockApp = false
            Settings.save()
            PinCodeActivity.requestPinCode(this)
        }
    }

    override fun onStart() {
        cancelLockWaiting()
        ProtectedActivity.protect = true
        // A non-zero block wins over the PIN lock; the cleared task leaves BlockActivity alone on
        // the stack.
        if (Settings.block != 0L) {
            startActivity(Intent(this, BlockActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            overridePendingTransition(R.anim.fade_in, 0)
        } else if (Settings.lockApp) {
            // The flag is cleared before the PIN screen opens, so a later onStart does not ask
            // again.
            Settings.lockApp = false
            Settings.save()
            PinCodeActivity.requestPinCode(this)
            overridePendingTransition(R.anim.fade_in, 0)
        }
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        wasStop = true
    }

    override fun onResume() {
        super.onResume()
        cancelLockWaiting()
    }

    override fun onAppExit() {
        super.onAppExit()
        tryLockApp(false)
    }

    override fun onAppEnterToForeground() {
        super.onAppEnterToForeground()
        cancelLockWaiting()
    }

    override fun onAppEnterToBackground() {
        super.onAppEnterToBackground()
        tryLockApp(false)
    }

    private fun cancelLockWaiting() {
        awaitLock = false
        // Passing null removes every pending callback and message on the handler.
        handler.removeCallbacksAndMessages(null)
        Settings.lockAfterReopen = false
        Settings.save()
    }

    private fun onReceive(intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_SCREEN_ON -> {
                cancelLockWaiting()
                screenOn = true
                requestPinAfterLock = false
            }
            Intent.ACTION_SCREEN_OFF -> {
                screenOn = false
                // In the background the lock wait from onAppEnterToBackground keeps running.
                if (ActivityEx2.isInBackground) return
                cancelLockWaiting()
                // Passing true lets the task open the PIN screen itself if the screen is still off
                // when the delay ends.
                if (!Settings.lockApp && !Settings.pinCode.isNullOrEmpty()) tryLockApp(true)
            }
        }
    }

    /**
     * Any earlier wait is cancelled first, so at most one lock task is pending at a time.
     */
    private fun tryLockApp(_requestPinAfterLock: Boolean) {
        requestPinAfterLock = _requestPinAfterLock
        cancelLockWaiting()
        if (protect && !Settings.pinCode.isNullOrEmpty()) {
            Settings.lockAfterReopen = true
            Settings.save()
            awaitLock = true
            // Locks the app once the delay passes without the wait being cancelled.
            handler.postDelayed(
                {
                    awaitLock = false
                    // Rechecked because protection or the PIN may change during the 30 seconds.
                    if (!isFinishing && protect && !Settings.pinCode.isNullOrEmpty()) {
                        Settings.lockAfterReopen = false
                        Settings.lockApp = true
                        Settings.isPinCodeWaiting = true
                        Settings.save()
                        // The PIN screen opens here only for a screen-off lock while the app is
                        // still in front; other locks wait for onStart.
                        if (!screenOn && !ActivityEx2.isInBackground && requestPinAfterLock) {
                            PinCodeActivity.requestPinCode(this)
                        }
                    }
                },
                LOCK_DELAY
            )
        }
    }
}
