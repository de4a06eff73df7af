package com.dordatec.gulfstream

import android.os.Looper
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.user.User
import com.dordatec.gulfstream.stub.StubServer
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Base of the app's tests: the stand-in server runs in-process on a free port and every request
 * of the app goes there; each test starts from its seed and from a signed-out app.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        const val LOGIN = "demo@example.com"
        const val PASSWORD = "demo1234"

        val server: StubServer by lazy { StubServer().apply { start(); pointAppHere() } }
    }

    @Before
    fun resetApp() {
        server.reset()
        Settings.apply {
            userToken = null
            pinCode = null
            user = null
            block = 0
            tryingCount = 0
            lockApp = false
            lockAfterReopen = false
            selectedAgreementId = -1
            selectedPanelId = -1
            agreementsOrder.clear()
            needSelectAgreement = true
            save()
        }
    }

    /** Signs the seed user in as a finished login would, with a PIN set. */
    fun signIn(pin: String? = "1111") {
        Settings.userToken = server.state().tokenFor(LOGIN)
        Settings.user = User(login = LOGIN, userName = "Demo")
        Settings.pinCode = pin
        Settings.save()
    }

    /** Runs the main looper until [condition] holds; the app's network work runs on real threads. */
    fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("condition not met in $timeoutMillis ms", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }
}
