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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the start and sign-in tests share: launching screens as the app starts them. */
abstract class AuthTest : AppTest() {

    /** Robolectric creates the manifest's content providers only when asked; Android starts them with the app. */
    @Before
    fun startFirebase() {
        app.contentResolver.acquireContentProviderClient(FIREBASE_INIT_PROVIDER)?.close()
    }

    val app get() = RuntimeEnvironment.getApplication()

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

    /** Screens started and not yet waited for, oldest first (Robolectric hands them out newest first). */
    private val started = ArrayList<Intent>()

    /**
     * Waits until the app starts [cls] and gives the intent; earlier starts are passed over. The
     * main looper's clock moves on meanwhile, so the app's delayed work comes due.
     */
    fun waitForStart(cls: Class<*>, timeoutMillis: Long = 10_000): Intent {
        var found: Intent? = null
        waitUntil(timeoutMillis) {
            idleFor(20)
            started += generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()
            val index = started.indexOfFirst { it.component?.className == cls.name }
            if (index >= 0) {
                found = started[index]
                repeat(index + 1) { started.removeAt(0) }
            }
            found != null
        }
        return found!!
    }

    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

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
