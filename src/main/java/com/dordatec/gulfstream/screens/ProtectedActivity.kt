/*
 * Locks the app behind the PIN code a delay after the app leaves the foreground, is exited from
 * its root, or the screen turns off. tryLockApp posts a delayed task on ProtectedActivity2.handler
 * that sets Settings.lockApp. cancelLockWaiting drops that task on start, on resume, on return to
 * the foreground and when the screen turns on. The next onStart that finds lockApp set opens the
 * PIN screen. Settings.lockAfterReopen marks a lock that was armed but has not fired yet.
 */
package com.dordatec.gulfstream.screens

import android.content.Intent
import android.os.Bundle
import androidx.annotation.LayoutRes
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.utils.receiverLifeLong

/**
 * The non-generic twin of ProtectedActivity2 over the Java ToolbarActivity: a screen behind the
 * PIN code. It holds the app-wide [protect] flag; while it is off the app is not locked.
 */
abstract class ProtectedActivity(@LayoutRes layoutResId: Int) : ToolbarActivity(layoutResId) {

    companion object {
        @get:JvmName("protectFlag")
        @set:JvmName("protectFlag")
        var protect = true
            set(value) {
                // Turning protection off clears the pending marks and the lock itself. A lock task
                // that is still posted then finds protect false and does nothing.
                field = value
                if (!field) {
                    ProtectedActivity2.wasStop = false
                    Settings.lockApp = false
                    Settings.lockAfterReopen = true
                    Settings.save()
                }
            }

        @JvmStatic
        fun isProtect() = protect

        @JvmStatic
        fun setProtect(value: Boolean) {
            protect = value
        }
    }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        receiverLifeLong(this::onReceive, Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF)
        // inState != null means a recreation. If lockAfterReopen is still set, the delayed lock
        // never ran, so the PIN is asked for at once.
        if (Settings.lockAfterReopen && inState != null) {
            cancelLockWaiting()
            Settings.lockApp = false
            Settings.save()
            PinCodeActivity.requestPinCode(this)
        }
    }

    override fun onStart() {
        cancelLockWaiting()
        // Each start turns protection back on, whatever turned it off before.
        protect = true
        // A block comes before the PIN. The new, cleared task leaves nothing behind BlockActivity.
        if (Settings.block != 0L) {
            startActivity(Intent(this, BlockActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            overridePendingTransition(R.anim.fade_in, 0)
        } else if (Settings.lockApp) {
            // lockApp is cleared before asking, so the next start doesn't ask again.
            Settings.lockApp = false
            Settings.save()
            PinCodeActivity.requestPinCode(this)
            overridePendingTransition(R.anim.fade_in, 0)
        }
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        ProtectedActivity2.wasStop = true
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
        ProtectedActivity2.awaitLock = false
        ProtectedActivity2.handler.removeCallbacksAndMessages(null)
        Settings.lockAfterReopen = false
        Settings.save()
    }

    private fun onReceive(intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_SCREEN_ON -> {
                cancelLockWaiting()
                ProtectedActivity2.screenOn = true
                ProtectedActivity2.requestPinAfterLock = false
            }
            Intent.ACTION_SCREEN_OFF -> {
                ProtectedActivity2.screenOn = false
                // Screen off while the app is already in the background: the lock armed on
                // entering the background keeps waiting.
                if (ActivityEx2.isInBackground) return
                cancelLockWaiting()
                // With the app in front, the lock is armed with requestPinAfterLock, so the PIN
                // screen can open as soon as the lock fires while the screen is still off.
                if (!Settings.lockApp && !Settings.pinCode.isNullOrEmpty()) tryLockApp(true)
            }
        }
    }

    private fun tryLockApp(requestPinAfterLock: Boolean) {
        ProtectedActivity2.requestPinAfterLock = requestPinAfterLock
        // Any earlier lock task on the shared handler is removed first, so only one waits at a
        // time.
        cancelLockWaiting()
        if (protect && !Settings.pinCode.isNullOrEmpty()) {
            Settings.lockAfterReopen = true
            Settings.save()
            ProtectedActivity2.awaitLock = true
            ProtectedActivity2.handler.postDelayed(
                {
                    ProtectedActivity2.awaitLock = false
                    // The conditions are checked again when the task fires. Meanwhile the activity
                    // may be finishing, protection may be off, or the PIN may be gone.
                    if (!isFinishing && protect && !Settings.pinCode.isNullOrEmpty()) {
                        Settings.lockAfterReopen = false
                        Settings.lockApp = true
                        Settings.isPinCodeWaiting = true
                        Settings.save()
                        // The PIN screen opens right away only for a screen-off lock with the app
                        // still in front. Otherwise lockApp makes the next onStart ask.
                        if (!ProtectedActivity2.screenOn && !ActivityEx2.isInBackground && ProtectedActivity2.requestPinAfterLock) {
                            PinCodeActivity.requestPinCode(this)
                        }
                    }
                },
                ProtectedActivity2.LOCK_DELAY
            )
        }
    }
}
