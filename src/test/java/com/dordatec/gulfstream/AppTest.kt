package com.dordatec.gulfstream

import android.content.Intent
import android.os.Looper
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.user.User
import com.dordatec.gulfstream.stub.StubServer
import com.dordatec.gulfstream.utils.ConfigManager2
import kotlinx.coroutines.Job
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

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
        cancelConfigLoads()
        // Each test starts without objects, as after signing out: their devices stop and their caches go
        ObjectManager.removeAllObjects()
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

    /**
     * The configuration loads a previous test left waiting on its (since reset) main looper never
     * end, and ConfigManager2 would join them: they are cancelled.
     */
    private fun cancelConfigLoads() = listOf("permissionsJobs", "hardwareJobs").forEach { name ->
        (ConfigManager2::class.java.getDeclaredField(name).apply { isAccessible = true }.get(ConfigManager2) as MutableMap<*, *>)
            .values.forEach { (it as? Job)?.cancel() }
    }

    /** Signs the seed user in as a finished login would, with a PIN set. */
    fun signIn(pin: String? = "1111") {
        Settings.userToken = server.state().tokenFor(LOGIN)
        Settings.user = User(login = LOGIN, userName = "Demo")
        Settings.pinCode = pin
        Settings.save()
    }

    /** Runs the main looper until [condition] holds; the app's network work runs on real threads. */
    fun waitUntil(timeoutMillis: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("condition not met in $timeoutMillis ms", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    val app get() = RuntimeEnvironment.getApplication()

    /** Runs posted and delayed main-thread work: the main looper's clock moves on by [millis]. */
    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    fun idle() = idleFor(100)

    /**
     * Like waitUntil, but the main looper's clock moves on too, so the app's delayed work (reveal
     * animations, delayed reloads) runs while the test waits; gives what [value] found.
     */
    fun <T : Any> waitForValue(timeoutMillis: Long = 30_000, value: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            idle()
            value()?.let { return it }
            assertTrue("condition not met in $timeoutMillis ms", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    fun waitFor(timeoutMillis: Long = 30_000, condition: () -> Boolean) {
        waitForValue(timeoutMillis) { if (condition()) true else null }
    }

    /** Runs the app's main-thread work for a while, so that what should not happen is seen not to. */
    fun settle() = repeat(10) { idle(); Thread.sleep(20) }

    /** Screens started and not yet waited for, oldest first (Robolectric hands them out newest first). */
    private val started = mutableListOf<Intent>()

    /** Waits until the app starts [cls] and gives the intent; earlier starts are passed over. */
    fun waitForStart(cls: Class<*>, timeoutMillis: Long = 30_000): Intent {
        var index = -1
        waitFor(timeoutMillis) {
            started += generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()
            index = started.indexOfFirst { it.component?.className == cls.name }
            index >= 0
        }
        val intent = started[index]
        repeat(index + 1) { started.removeAt(0) }
        return intent
    }
}
