/*
 * Robolectric tests of the PIN flow driven through the real screens. Each test sets its start
 * state in Settings, launches the screen the app would show, taps digits, then follows the app's
 * own activity starts with waitForStart and launch, checking Settings afterwards. unlockScreen and
 * createScreen give the two entry points: a reopened, locked app and creating a first PIN. The
 * block tests move the looper clock or shift Settings.block back instead of waiting in real time.
 * The logout test asks the server directly whether the old token still works.
 */
package com.dordatec.gulfstream.auth

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.view.View
import android.widget.TextView
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.screens.AgreementsActivity
import com.dordatec.gulfstream.screens.BlockActivity
import com.dordatec.gulfstream.screens.FingerprintActivity
import com.dordatec.gulfstream.screens.LoginActivity
import com.dordatec.gulfstream.screens.ObjectsIsEmptyActivity
import com.dordatec.gulfstream.screens.PinCodeActivity
import com.dordatec.gulfstream.screens.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import java.net.HttpURLConnection
import java.net.URL

/** The PIN code (create, unlock, block, change), biometrics and logging out. */
class PinTest : AuthTest() {

    /** The PIN screen as a reopened app shows it: LoginActivity locks and asks for the code. */
    private fun unlockScreen(): PinCodeActivity {
        // Saved before LoginActivity is created, since the test relies on LoginActivity reading it
        // and starting the PIN screen.
        Settings.lockAfterReopen = true
        Settings.save()
        launch(LoginActivity::class.java)
        return launch(waitForStart(PinCodeActivity::class.java)) as PinCodeActivity
    }

    private fun createScreen(): PinCodeActivity {
        signIn(pin = null)
        // createPinCode needs an activity to start from; a bare set-up Activity serves, and its
        // start is then found by waitForStart.
        PinCodeActivity.createPinCode(Robolectric.buildActivity(Activity::class.java).setup().get())
        return launch(waitForStart(PinCodeActivity::class.java)) as PinCodeActivity
    }

    /**
     * tv_error carries both the mismatch message and the count of tries left.
     */
    private fun error(pin: Activity) = pin.findViewById<TextView>(R.id.tv_error).text.toString()

    // ---- create a PIN

    @Test
    fun createPinThenGoOnToTheObjects() {
        val pin = createScreen()
        // The first entry and then its confirmation.
        pressDigits(pin, "1234")
        pressDigits(pin, "1234")
        assertEquals("1234", Settings.pinCode)
        waitForStart(ObjectsIsEmptyActivity::class.java)
    }

    @Test
    fun createPinMismatchAsksForTheConfirmationAgain() {
        val pin = createScreen()
        pressDigits(pin, "1234")
        // A different confirmation: the test expects the error and no stored PIN.
        pressDigits(pin, "4321")
        assertEquals(pin.getString(R.string.wrong_code), error(pin))
        assertNull(Settings.pinCode)
    }

    // ---- unlock, and the block after wrong codes

    @Test
    fun unlockWithPinOpensTheStartScreen() {
        signIn("1111")
        val pin = unlockScreen()
        pressDigits(pin, "1111")
        // Launched, not only awaited, so that the screen runs and loads the objects.
        launch(waitForStart(ObjectsIsEmptyActivity::class.java))
        assertFalse(Settings.lockApp)
        // A correct code sets the count of wrong tries back to zero.
        assertEquals(0, Settings.tryingCount)
        // The user's objects exist on the server: the empty screen loads them and moves on
        waitForStart(AgreementsActivity::class.java)
    }

    @Test
    fun everyFourthWrongCodeBlocksForAWhileAndTheBlockScreenLiftsIt() {
        signIn("1111")
        val pin = unlockScreen()
        // The remaining tries count 3, 2, 1; idleFor(2_000) lets the screen's delayed work after
        // each wrong code run before the next one.
        for (left in 3 downTo 1) {
            pressDigits(pin, "9999")
            assertEquals(pin.getString(R.string.trying_remain, left), error(pin))
            idleFor(2_000)
        }
        // The fourth wrong code sets a nonzero block.
        pressDigits(pin, "9999")
        assertNotEquals(0L, Settings.block)

        val block = launch(waitForStart(BlockActivity::class.java))
        // A timed block hides the login button; the permanent block in the next test uses it.
        assertFalse(block.findViewById<View>(R.id.btn_block_login).isShown)
        val countdown = block.findViewById<TextView>(R.id.tv_block_message).text.toString()
        // The countdown must end at 5:00 or 4:50 to 4:59, allowing for looper time passing before
        // it is read.
        assertTrue(countdown, Regex("через (5:00|4:5\\d)$").containsMatchIn(countdown))
        // Five minutes pass; the countdown's next tick lifts the block.
        Settings.block -= BlockActivity.TEMPORARY_BLOCK_TIME
        idleFor(1_000)
        waitForStart(SplashActivity::class.java)
        assertEquals(0L, Settings.block)
        // The count stays at 4 after the block lifts, so wrong codes go on counting toward the
        // eighteenth.
        assertEquals(4, Settings.tryingCount)
    }

    @Test
    fun theEighteenthWrongCodeBlocksUntilANewLogin() {
        signIn("1111")
        // Seventeen wrong codes already made, so one more is the eighteenth.
        Settings.tryingCount = 17
        Settings.save()
        pressDigits(unlockScreen(), "9999")
        // -1 marks the block that waits for a new login, unlike the timed one.
        assertEquals(-1L, Settings.block)

        val block = launch(waitForStart(BlockActivity::class.java))
        // Twice the timed block's length passes and the block stays.
        idleFor(2 * BlockActivity.TEMPORARY_BLOCK_TIME)
        assertEquals(-1L, Settings.block)
        block.findViewById<View>(R.id.btn_block_login).performClick()
        waitForStart(LoginActivity::class.java)
        assertEquals(0L, Settings.block)
        // Going to login clears the block and the token.
        assertNull(Settings.userToken)
    }

    // ---- biometrics

    @Test
    fun biometricsAreOfferedAfterCreatingAPinAndTurnedOn() {
        // The shadow is told the device can authenticate; the test expects the fingerprint offer
        // only then.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val pin = createScreen()
        pressDigits(pin, "1234")
        pressDigits(pin, "1234")
        val offer = launch(waitForStart(FingerprintActivity::class.java))
        // The prompt succeeds; the flag is checked once the offer screen has finished.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        waitUntil { offer.isFinishing }
        assertTrue(Settings.isUseFingerprint)
    }

    // ---- change the PIN

    @Test
    fun changePin() {
        signIn("1111")
        PinCodeActivity.changePinCode(Robolectric.buildActivity(Activity::class.java).setup().get())
        val pin = launch(waitForStart(PinCodeActivity::class.java))
        // The old code first; idleFor(300) lets the screen switch to entering the new one before
        // more taps.
        pressDigits(pin, "1111")
        idleFor(300)
        pressDigits(pin, "2580")
        pressDigits(pin, "2580")
        assertEquals("2580", Settings.pinCode)
        // Changing the code ends by finishing the PIN screen.
        assertTrue(pin.isFinishing)
    }

    // ---- log out

    @Test
    fun logoutFromThePinScreenEndsTheSession() {
        signIn("1111")
        val token = Settings.userToken!!
        val pin = unlockScreen()
        pin.findViewById<View>(R.id.btn_cancel).performClick()
        // idleFor(0) runs work already posted, so the confirmation dialog is shown before alert
        // looks for it.
        idleFor(0)
        alert(pin)!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitForStart(LoginActivity::class.java)
        assertNull(Settings.userToken)
        assertNull(Settings.pinCode)
        // The session ends on the server asynchronously, so the test polls until the old token is
        // refused with 403.
        waitUntil { answerCode(token) == 403 }
    }

    /** The code of the server's answer to GET users with [token]. */
    private fun answerCode(token: String): Int {
        // getInputStream throws on an HTTP error status, so the answer's code is read from the
        // "code" field of the JSON body.
        val connection = URL(server.baseUrl() + "/users").openConnection() as HttpURLConnection
        connection.setRequestProperty("Access-Token", token)
        val body = connection.inputStream.use { it.readBytes().decodeToString() }
        // The first "code" key with a numeric value counts; with none, !! fails the test.
        return Regex("\"code\"\\s*:\\s*(\\d+)").find(body)!!.groupValues[1].toInt()
    }
}
