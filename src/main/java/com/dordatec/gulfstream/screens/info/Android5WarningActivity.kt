package com.dordatec.gulfstream.screens.info

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Settings

/**
 * The notice for devices on Android 5 (API 21–22), whose support is ending. A signed-in user sees
 * it once a day (Settings.lastAndroid5WarningDisplay), in place of the screen that asked for it,
 * and "Continue" reopens that screen.
 * Signing in anew is no longer possible there: the login screen is replaced by the notice without
 * a way on.
 */
class Android5WarningActivity : AppCompatActivity() {

    private val blocking get() = intent.getBooleanExtra(KEY_BLOCK, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_android5_warning)
        findViewById<TextView>(R.id.tv_android5_message).setText(
            if (blocking) R.string.android5_block_text else R.string.android5_warning_text
        )
        findViewById<Button>(R.id.btn_android5_continue).apply {
            setText(if (blocking) R.string.close else R.string.continue_title)
            setOnClickListener { onContinue() }
        }
    }

    private fun onContinue() {
        if (blocking) {
            finishAffinity()
            return
        }
        intent.getParcelableExtra<Intent>(KEY_NEXT)?.let { startActivity(it) }
        finish()
    }

    companion object {
        private const val KEY_BLOCK = "block"
        private const val KEY_NEXT = "next"

        /** The warning comes back once this time has passed since it was last shown. */
        private const val WARNING_PERIOD = DateUtils.DAY_IN_MILLIS

        private val isAndroid5: Boolean
            get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.M

        /**
         * Shows the warning once a day on Android 5, to replace [activity]: true means the caller
         * finishes itself; the warning reopens it on "Continue".
         */
        @JvmStatic
        fun showIfNeeded(activity: Activity): Boolean {
            val now = System.currentTimeMillis()
            if (!isAndroid5 || Settings.lastAndroid5WarningDisplay in (now - WARNING_PERIOD)..now) return false
            Settings.lastAndroid5WarningDisplay = now
            Settings.save()
            activity.startActivity(
                Intent(activity, Android5WarningActivity::class.java)
                    .putExtra(KEY_NEXT, Intent(activity.intent))
            )
            return true
        }

        /**
         * On Android 5 a signed-out user can't sign in any more: the notice takes the place of
         * the login screen, in a task of its own. True means the caller finishes itself.
         */
        @JvmStatic
        fun blockIfNeeded(activity: Activity): Boolean {
            if (!isAndroid5 || Settings.user != null) return false
            activity.startActivity(
                Intent(activity, Android5WarningActivity::class.java)
                    .putExtra(KEY_BLOCK, true)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            return true
        }
    }
}
