package com.dordatec.gulfstream.notifications

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dordatec.gulfstream.contracts.ContractsTestBase
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.services.FirebaseMessagingServiceEx
import com.dordatec.gulfstream.utils.PanelSelector
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.junit.After
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import sun.misc.Unsafe

/**
 * Shared steps of the notification and SOS tests: the signed-in app (PIN 1111) with an object's
 * panel selected as the objects list selects it, its main screen, push messages handed to the
 * app's messaging service as Android hands them, and the notifications it posts.
 */
abstract class NotifTestBase : ContractsTestBase() {

    /** Signed in, with the objects the server lists known to the app, and no screen open. */
    protected fun signInWithObjects() {
        signIn()
        val loading = GlobalScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) { AgreementsService.agreements().call<ApiResult<Agreements>>().result()?.agreements }
                ?.let { Agreements.handleNewAgreements(it) }
        }
        waitForValue(40_000) { loading.isCompleted.takeIf { it } }
    }

    protected fun openMain(agreementId: Int = 2, panelId: Int = 200, params: Bundle? = null): MainActivity {
        signInWithObjects()
        val selection = GlobalScope.launch(Dispatchers.Main) { PanelSelector(agreementId, panelId).select(checkAgreements = true) }
        waitForValue(40_000) { selection.isCompleted.takeIf { it } }
        val intent = Intent(app, MainActivity::class.java).putExtra("params", params)
        return Robolectric.buildActivity(MainActivity::class.java, intent).also { opened += it }.setup().get()
    }

    protected fun <T : Fragment> shownFragment(activity: FragmentActivity, cls: Class<T>): T =
        waitForValue { allFragments(activity.supportFragmentManager).filterIsInstance(cls).lastOrNull()?.takeIf { it.view != null } }

    /** A push message (server-api.md §10) as Firebase delivers it to the app's service. */
    protected fun push(vararg data: Pair<String, String>) {
        Robolectric.buildService(FirebaseMessagingServiceEx::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("gulfstream@fcm.googleapis.com").setData(mapOf(*data)).build())
        idle()
    }

    protected val notifications: List<Notification>
        get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** The text a notification shows. */
    protected fun Notification.text() = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    /** The screen a tap on the notification opens: the intent the app routes it to, through its launcher. */
    protected fun Notification.target(): Intent? = shadowOf(contentIntent).savedIntent.getParcelableExtra("model")

    private val startedIntents = mutableListOf<Intent>()

    /** The next screen of [cls] the app started (earlier others are passed over), created as Android would. */
    protected fun <T : Activity> nextStarted(cls: Class<T>): T {
        val index = waitForValue {
            // Robolectric hands the newest start first
            startedIntents += generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()
            startedIntents.indexOfFirst { it.component?.className == cls.name }.takeIf { it >= 0 }
        }
        val intent = startedIntents[index]
        repeat(index + 1) { startedIntents.removeAt(0) }
        return Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get()
    }

    /**
     * Google Play services as on a phone that has them (Robolectric's device has none): the
     * availability check the app makes answers SUCCESS until the test ends.
     */
    protected fun withPlayServices() = setPlayServices(object : GoogleApiAvailability() {
        override fun isGooglePlayServicesAvailable(context: Context) = ConnectionResult.SUCCESS
        override fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int) = ConnectionResult.SUCCESS
    })

    private val noPlayServices = GoogleApiAvailability.getInstance()

    @After
    fun withoutPlayServices() = setPlayServices(noPlayServices)

    private fun setPlayServices(availability: GoogleApiAvailability) {
        val field = GoogleApiAvailability::class.java.getDeclaredField("zab")
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), availability)
    }
}
