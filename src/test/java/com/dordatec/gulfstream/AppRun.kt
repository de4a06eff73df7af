package com.dordatec.gulfstream

import android.app.Activity
import android.content.Intent
import android.hardware.biometrics.BiometricPrompt
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.dordatec.gulfstream.fragments.LoginFragment
import com.dordatec.gulfstream.screens.FingerprintActivity
import com.dordatec.gulfstream.screens.LoginActivity
import com.dordatec.gulfstream.screens.PinCodeActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import java.time.Duration

/**
 * The app's start as Android runs it, under Robolectric, against the stand-in server: the
 * launcher activity the manifest names, then each screen the app opens in turn. On the way it
 * signs in with the seed user, creates the PIN 1111 and skips the fingerprint offer. Prints every
 * screen it reaches.
 *
 * `mvn -B test -Dtest=AppRun`
 */
class AppRun : AppTest() {

    @Test
    fun run() {
        println("Stand-in server: ${server.baseUrl()}")
        // Android starts the manifest's content providers with the app; Robolectric only when asked.
        app.contentResolver.acquireContentProviderClient("com.dordatec.gulfstream.firebaseinitprovider")?.close()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val screens = mutableListOf<String>()
        while (intent != null && screens.size < 10) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            val controller = Robolectric.buildActivity(cls, intent).create()
            // As on Android, a screen that finishes in onCreate goes no further.
            if (!controller.get().isFinishing) controller.start().postCreate(null).resume().visible()
            val activity = controller.get()
            val title = (activity as? AppCompatActivity)?.supportActionBar?.title ?: activity.title
            println("Screen ${screens.size + 1}: ${cls.simpleName} — «$title»${act(activity)}")
            screens += cls.simpleName
            intent = nextScreen()
        }
        println("Reached: ${screens.last()}")
        assertTrue(screens.last() in listOf("AgreementsActivity", "ObjectsIsEmptyActivity", "MainActivity"))
    }

    /** What a user does on the screen; the description is printed. */
    private fun act(activity: Activity): String {
        if (activity is LoginActivity) {
            val form = activity.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single().requireView()
            form.findViewById<EditText>(R.id.et_email).setText(LOGIN)
            form.findViewById<EditText>(R.id.et_pass).setText(PASSWORD)
            form.findViewById<View>(R.id.btn_login).performClick()
            return " — вход: $LOGIN"
        }
        if (activity is PinCodeActivity && activity.intent.getSerializableExtra("mode") == PinCodeActivity.Mode.CREATE_PIN) {
            repeat(2) { "1111".forEach { activity.findViewById<View>(KEYS[it - '0']).performClick() } }
            return " — ПИН-код 1111 задан"
        }
        if (activity is FingerprintActivity) {
            // The system's fingerprint prompt: the user cancels it, the offer closes.
            ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "")
            return " — вход по отпечатку: пропущен"
        }
        return ""
    }

    /** The next screen the app starts, or null when none comes in 10 s. */
    private fun nextScreen(): Intent? {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    companion object {
        private val KEYS = intArrayOf(
            R.id.btn_zero, R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_fore,
            R.id.btn_five, R.id.btn_six, R.id.btn_seven, R.id.btn_eight, R.id.btn_nine
        )
    }
}
