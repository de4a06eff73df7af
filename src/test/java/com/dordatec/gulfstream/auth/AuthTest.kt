package com.dordatec.gulfstream.auth

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.dordatec.gulfstream.AppTest
import com.dordatec.gulfstream.R
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What the start and sign-in tests share: launching screens as the app starts them. */
abstract class AuthTest : AppTest() {

    /** Robolectric creates the manifest's content providers only when asked; Android starts them with the app. */
    @Before
    fun startFirebase() {
        app.contentResolver.acquireContentProviderClient(FIREBASE_INIT_PROVIDER)?.close()
    }

    /** Starts a screen as Android does: one that finishes in onCreate is not started further. */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
        val controller = Robolectric.buildActivity(cls, intent).create()
        if (!controller.get().isFinishing) controller.start().postCreate(null).resume().visible()
        return controller.get()
    }

    /** Launches the screen an intent the app started names, with that intent. */
    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent): Activity =
        launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)

    /** Taps the PIN keyboard of a PinCodeActivity. */
    fun pressDigits(activity: Activity, code: String) {
        code.forEach { activity.findViewById<View>(DIGITS[it - '0']).performClick() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The message of the alert a legacy AlertFragment shows, or null. */
    fun alert(activity: FragmentActivity): AlertDialog? =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .mapNotNull { it.dialog as? AlertDialog }.lastOrNull { it.isShowing }

    fun AlertDialog.message(): CharSequence? = findViewById<TextView>(android.R.id.message)?.text

    companion object {
        const val FIREBASE_INIT_PROVIDER = "com.dordatec.gulfstream.firebaseinitprovider"

        val DIGITS = intArrayOf(
            R.id.btn_zero, R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_fore,
            R.id.btn_five, R.id.btn_six, R.id.btn_seven, R.id.btn_eight, R.id.btn_nine
        )
    }
}
