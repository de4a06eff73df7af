/*
 * Tests app start and screens shared by many flows: the splash refreshing the config, push-token
 * upload, the connection-error screen and its retry, the Android 5 block and warning, and Play
 * in-app update and review. Most tests call signIn() first so that a session exists. Several swap
 * a static or private field by reflection before the code under test reads it: SDK_INT,
 * MainActivity's updateManager, and ReviewUtils' manager, reviewInfo and reviewReady. SDK_INT is
 * process-wide, so its real value is put back in a finally block. findText searches a window's
 * view tree for a shown text, which is how the update test finds the restart action.
 */
package com.dordatec.gulfstream.auth

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.AgreementType
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.screens.AgreementActivity
import com.dordatec.gulfstream.screens.LoginActivity
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.screens.SplashActivity
import com.dordatec.gulfstream.screens.info.Android5WarningActivity
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.services.FirebaseMessagingServiceEx
import com.dordatec.gulfstream.utils.PanelSelector
import com.dordatec.gulfstream.utils.ReviewUtils
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.review.testing.FakeReviewManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** The splash, the connection-error screen, Android 5, update and review. */
class StartTest : AuthTest() {

    // ---- splash

    @Test
    fun splashRefreshesTheConfigAndOpensLogin() {
        signIn()
        // Setting the server's events page-size parameter to 25 makes the config reload visible.
        // Settings.config.eventsCount reaches 25 only after the splash has fetched the config
        // again.
        server.state().root.getAsJsonObject("parameters").addProperty("РазмерСтраницыСобытий", 25)
        launch(SplashActivity::class.java)
        waitUntil { Settings.config.eventsCount == 25 }
        // Lets a second of scheduled work run before expecting the splash to have started
        // LoginActivity.
        idleFor(1_000)
        waitForStart(LoginActivity::class.java)
        // The reopened app asks for the PIN on the login screen.
        assertTrue(Settings.lockAfterReopen)
    }

    @Test
    fun aPushTokenIsSentToTheServer() {
        signIn()
        // The stored token is cleared first, so the wait below can pass only after updateToken has
        // stored the new token.
        Settings.pushToken = null
        FirebaseMessagingServiceEx.updateToken("push-token-1")
        waitUntil { Settings.pushToken == "push-token-1" }
        val tokens = server.state().userByLogin(LOGIN).getAsJsonObject("pushTokens")
        // The server keeps a user's push tokens as a JSON object, and only the values are
        // searched, not the keys.
        assertTrue(tokens.entrySet().any { it.value.asString == "push-token-1" })
    }

    // ---- connection error

    @Test
    fun offlineScreensShowTheConnectionErrorUntilTheNetworkIsBack() {
        signIn()
        // The current network info is kept so it can be restored later. Setting the active network
        // to null makes the app see no connection.
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val online = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        // A bare host activity starts AgreementActivity. Opened with no network, it must lead on
        // to ConnectionErrorActivity, which shows the connection_error_network title.
        AgreementActivity.show(Robolectric.buildActivity(Activity::class.java).setup().get(), AgreementType.SUSPENSION)
        launch(waitForStart(AgreementActivity::class.java))
        val error = launch(waitForStart(ConnectionErrorActivity::class.java))
        assertEquals(app.getString(R.string.connection_error_network),
            error.findViewById<TextView>(R.id.tv_connection_error_title).text.toString())

        connectivity.setActiveNetworkInfo(online)
        // The network is restored first, and then the error screen is told through
        // sendNetworkAvailable. The screen must then finish by itself.
        ConnectionErrorActivity.sendNetworkAvailable(app)
        waitUntil { error.isFinishing }
    }

    @Test
    fun retryLoadsTheFailedDataAndHandsItBack() {
        signIn()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The error screen is shown for the AGREEMENTS method. Its intent is taken from the host's
        // started-for-result intents and launched.
        ConnectionErrorActivity.show(host, null, ConnectionErrorActivity.Method.AGREEMENTS, "Сервер недоступен")
        val error = launch(shadowOf(host).nextStartedActivityForResult.intent)
        error.findViewById<View>(R.id.btn_connection_error_retry).performClick()
        waitUntil { error.isFinishing }
        // Retry must load the agreements again and return them with RESULT_OK in the "data" extra.
        // The ids are sorted before comparing, so the order the server sends does not matter.
        assertEquals(Activity.RESULT_OK, shadowOf(error).resultCode)
        @Suppress("UNCHECKED_CAST")
        val agreements = shadowOf(error).resultIntent.getSerializableExtra("data") as List<Agreement>
        assertEquals(listOf(1, 2), agreements.map { it.id }.sorted())
    }

    // ---- Android 5 (Robolectric runs SDK 35: the version the code reads is set to 22)

    @Test
    fun android5BlocksNewSignInsAndWarnsSignedInUsersOnceADay() {
        // Forcing SDK_INT to 22 makes the code under test take its Android 5 paths. The real value
        // is saved first and restored in finally.
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 22)
        try {
            // With no session, opening the login screen must lead to the block screen with
            // android5_block_text.
            launch(LoginActivity::class.java)
            val block = launch(waitForStart(Android5WarningActivity::class.java))
            assertEquals(app.getString(R.string.android5_block_text),
                block.findViewById<TextView>(R.id.tv_android5_message).text.toString())

            signIn()
            // A last-display time of -1 makes the daily warning due.
            Settings.lastAndroid5WarningDisplay = -1
            val screen = launch(AgreementActivity::class.java)
            // The first AgreementActivity finishes at once and hands over to the warning. After
            // "continue" the activity is started again, and a fresh launch no longer finishes
            // because the warning has now been shown.
            assertTrue(screen.isFinishing)
            val warning = launch(waitForStart(Android5WarningActivity::class.java))
            warning.findViewById<View>(R.id.btn_android5_continue).performClick()
            launch(waitForStart(AgreementActivity::class.java))
            assertFalse(launch(AgreementActivity::class.java).isFinishing)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    // ---- in-app update and review (the served Play Core library's fakes stand for Play)

    @Test
    fun aFlexibleUpdateIsOfferedAndInstalledFromTheMainScreen() {
        signIn()
        // Panel selection with checkAgreements runs on the main dispatcher and must complete
        // before MainActivity is built.
        val selection = GlobalScope.launch(Dispatchers.Main) { PanelSelector(1, 100).select(checkAgreements = true) }
        waitUntil { selection.isCompleted }
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val updates = FakeAppUpdateManager(app).apply { setUpdateAvailable(2) }
        // The update manager is replaced after the activity is built but before setup() creates
        // it. The start-up code then sees the manager that reports an update with version code 2.
        ReflectionHelpers.setField(controller.get(), "updateManager", updates)
        val main = controller.setup().get()

        waitUntil { updates.isConfirmationDialogVisible }
        // Steps the fake through acceptance, download start and download end. The restart action
        // must then appear as a shown text, and tapping it must bring up the install splash.
        updates.userAcceptsUpdate()
        updates.downloadStarts()
        updates.downloadCompletes()
        val restart = main.getString(R.string.restart)
        waitUntil { findText(main.window.decorView, restart) != null }
        findText(main.window.decorView, restart)!!.performClick()
        assertTrue(updates.isInstallSplashScreenVisible)
    }

    @Test
    fun aReadyReviewIsShownOnTheNextScreen() {
        // The ReviewUtils statics are set so that a review manager, its info and a ready flag are
        // in place before any screen opens. rateShowingVersion starts at 0.
        val reviews = FakeReviewManager(app)
        ReflectionHelpers.setStaticField(ReviewUtils::class.java, "manager", reviews)
        ReflectionHelpers.setStaticField(ReviewUtils::class.java, "reviewInfo", reviews.requestReviewFlow().result)
        ReflectionHelpers.getStaticField<MutableStateFlow<Boolean>>(ReviewUtils::class.java, "reviewReady").value = true
        Settings.rateShowingVersion = 0

        launch(LoginActivity::class.java)
        // Passes once opening LoginActivity has changed rateShowingVersion from 0 to 101.
        waitUntil { Settings.rateShowingVersion == 101 }
    }

    /**
     * Depth-first search for a visible TextView whose text equals text exactly. It returns the
     * first match in child order, or null if none matches.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
