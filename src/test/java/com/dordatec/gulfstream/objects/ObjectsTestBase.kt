package com.dordatec.gulfstream.objects

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dordatec.gulfstream.AppTest
import com.dordatec.gulfstream.models.AgreementsData
import com.dordatec.gulfstream.models.Settings
import org.junit.After
import org.junit.Before
import org.robolectric.android.controller.ActivityController
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.models.requests.AccessRequests
import com.dordatec.gulfstream.screens.LauncherActivity
import com.dordatec.gulfstream.server.AccessRequestsService
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What the tests of the objects list and of adding an object share. */
abstract class ObjectsTestBase : AppTest() {

    /** The objects the app keeps in memory live as long as the test JVM: each test starts without them. */
    @Before
    fun forgetObjects() {
        AgreementsData.clear()
        Settings.allManagers.clear()
        Settings.hasAccessRequests = false
        Settings.save()
    }

    private val launched = mutableListOf<ActivityController<*>>()

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { launched += it }.setup().get()

    /** Screens left open would go on hearing the app's broadcasts in the next test. */
    @After
    fun closeScreens() {
        launched.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        launched.clear()
    }

    /** Launches the screen an intent of the app names, with that intent. */
    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent): Activity =
        launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)

    /**
     * Signs in as a finished login does: the user's objects and access requests are loaded and
     * handed to the app's managers (what the login screen's ObjectsLoader does).
     */
    fun signInWithObjects() {
        signIn()
        val loading = GlobalScope.launch(Dispatchers.Main) {
            val agreements = withContext(Dispatchers.IO) {
                AgreementsService.agreements().call<ApiResult<Agreements>>().result()?.agreements
            }
            val requests = withContext(Dispatchers.IO) {
                AccessRequestsService.createdByMeRequests().call<ApiResult<AccessRequests>>().result()
            }
            Agreements.handleNewAgreements(agreements!!)
            AccessRequests.handleNewRequests(requests)
        }
        waitUntil { loading.isCompleted }
    }

    /** Opens the app as its launcher does and follows it to the screen [cls] it routes to. */
    fun <T : Activity> startApp(cls: Class<T>): T {
        launch(LauncherActivity::class.java)
        @Suppress("UNCHECKED_CAST")
        return launch(waitForStart(cls)) as T
    }

    /** The alert dialog of a DialogFragment on screen, or null. */
    fun alert(activity: FragmentActivity): AlertDialog? =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .mapNotNull { it.dialog as? AlertDialog }.lastOrNull { it.isShowing }

    /** Presses and releases [view] as a finger does. */
    fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Asks for access to an object by its contract number, as the app does, and loads the requests. */
    fun requestAccess(contractNumber: String) {
        val done = GlobalScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) { AccessRequestsService.addObject(contractNumber).call<ApiResult<Any>>() }
            val requests = withContext(Dispatchers.IO) {
                AccessRequestsService.createdByMeRequests().call<ApiResult<AccessRequests>>().result()
            }
            AccessRequests.handleNewRequests(requests)
        }
        waitUntil { done.isCompleted }
    }

    /** The first view under [root] (itself included) that [match] accepts. */
    fun <T : View> find(root: View, match: (View) -> Boolean): T? {
        @Suppress("UNCHECKED_CAST")
        if (match(root)) return root as T
        if (root is ViewGroup) for (i in 0 until root.childCount) find<T>(root.getChildAt(i), match)?.let { return it }
        return null
    }

    /** The holders a list shows now, laid out. */
    fun holders(list: RecyclerView): List<RecyclerView.ViewHolder> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
    }
}
