package com.dordatec.gulfstream.payments

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.briletec.utils.bundle
import com.dordatec.gulfstream.AppTest
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.stub.StubState
import com.dordatec.gulfstream.utils.PanelSelector
import com.google.android.gms.wallet.PaymentsClient
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * Shared steps of the payment tests: the app is signed in, an object is selected as the objects
 * list selects it, and the main screen opens on the payment tab; the screens are then reached as
 * the app reaches them, against the stand-in server (whose bank pages pay nothing: a test marks an
 * order paid with `StubState.markPaid`).
 */
abstract class PaymentsTestBase : AppTest() {

    private val startedIntents = HashMap<Activity, Intent>()
    private val screens = ArrayList<ActivityController<out Activity>>()

    /** The screens of a test are closed after it, so that their receivers hear no later test. */
    @After
    fun closeScreens() {
        PaymentsClient.setTestToken(null)
        screens.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    protected fun <T : Activity> build(cls: Class<T>, intent: Intent?): T =
        Robolectric.buildActivity(cls, intent).also { screens += it }.setup().get()

    protected fun finance(agreementId: Int): JsonObject =
        StubState.obj(StubState.obj(server.state().root, "finance"), agreementId.toString())

    protected fun summary(agreementId: Int): JsonObject = StubState.obj(finance(agreementId), "summary")

    protected fun orders() = StubState.arr(server.state().root, "orders")

    /**
     * Signed in (no PIN) with the user's objects loaded as the login's loader hands them over, and
     * the object's panel selected as the objects list does it.
     */
    protected fun select(agreementId: Int, panelId: Int = agreementId * 100) {
        signIn(pin = null)
        val selection = GlobalScope.launch(Dispatchers.Main) {
            val agreements = withContext(Dispatchers.IO) {
                AgreementsService.agreements().call<ApiResult<Agreements>>().result()?.agreements
            }
            Agreements.handleNewAgreements(agreements!!)
            PanelSelector(agreementId, panelId).select(checkAgreements = true)
        }
        waitFor { selection.isCompleted }
    }

    /** The main screen opened with [params] (the payment tab by default) for the selected object. */
    protected fun openMain(agreementId: Int, vararg params: Pair<String, Any?> = arrayOf("tab" to R.id.action_payment)): MainActivity {
        select(agreementId)
        val intent = Intent(app, MainActivity::class.java).putExtra("params", bundle(*params))
        return build(MainActivity::class.java, intent)
    }

    protected inline fun <reified T : Fragment> shown(activity: FragmentActivity): T =
        waitForValue { allFragments(activity.supportFragmentManager).filterIsInstance<T>().lastOrNull()?.takeIf { it.view != null } }

    /** The screen [from] started, created as Android would create it. */
    protected inline fun <reified T : Activity> started(from: Activity): T = started(from, T::class.java)

    protected fun <T : Activity> started(from: Activity, cls: Class<T>): T {
        val started = waitForValue {
            // Runtime permission requests of the screens are not screens of the app.
            generateSequence { shadowOf(from).nextStartedActivityForResult }
                .firstOrNull { it.intent.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
        }
        assertEquals(cls.name, started.intent.component?.className)
        return build(cls, started.intent).also { startedIntents[it] = started.intent }
    }

    /** Hands the result of the finishing [activity] back to [to], as Android does. */
    protected fun deliverResult(to: Activity, activity: Activity) {
        waitFor { activity.isFinishing }
        shadowOf(to).receiveResult(startedIntents[activity], shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        idle()
    }

    protected fun click(root: View, id: Int) {
        root.findViewById<View>(id).performClick()
        idle()
    }

    /** Clicks a button of the header row of the finance summary's list. */
    protected fun clickHeader(rv: RecyclerView, id: Int) {
        val header = waitForValue { rv.layoutManager?.findViewByPosition(0)?.findViewById<View>(id) }
        header.performClick()
        idle()
    }

    protected fun items(rv: RecyclerView): List<Any?> = (rv.adapter as RecyclerArrayAdapter<*>).items
}
