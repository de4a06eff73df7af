package com.dordatec.gulfstream.dashboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dordatec.gulfstream.AppTest
import com.dordatec.gulfstream.models.ConfigManager
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.utils.PanelSelector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/**
 * What the tests of the main screen and of the screens reached from it share: a selected panel,
 * the screens opened as the app opens them, and waits that let the app's delayed work run.
 */
abstract class MainScreenTestBase : AppTest() {

    private val opened = mutableListOf<ActivityController<out Activity>>()

    /** Finished screens: their presenters stop following the panel's managers in the next test. */
    @After
    fun closeScreens() {
        opened.asReversed().forEach { runCatching { it.get().finish(); it.pause().stop().destroy() } }
        idle()
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get()

    /** Loads the parameters and objects as the app does on start, selects the panel as the objects list does, opens the main screen. */
    fun openMain(agreementId: Int = 2, panelId: Int = 200, params: Bundle? = null): MainActivity {
        signIn(pin = null)
        // Among the parameters: the time allowed to cancel an alarm
        ConfigManager.updateConfig()
        waitFor { Settings.config.timeToCancelAlert != null }
        val selection = GlobalScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) { AgreementsService.agreements().call<ApiResult<Agreements>>().result()?.agreements }
                ?.let { Agreements.handleNewAgreements(it) }
            PanelSelector(agreementId, panelId).select()
        }
        waitFor { selection.isCompleted }
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        params?.let { intent.putExtra("params", it) }
        return launch(MainActivity::class.java, intent)
    }

    inline fun <reified T : Fragment> fragment(activity: FragmentActivity): T? =
        allFragments(activity.supportFragmentManager).filterIsInstance<T>().lastOrNull()

    fun dialog(activity: FragmentActivity): DialogFragment? =
        allFragments(activity.supportFragmentManager).filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findView(root: View, match: (View) -> Boolean): T? {
        if (match(root)) return root as T
        if (root is ViewGroup) for (i in 0 until root.childCount) findView<T>(root.getChildAt(i), match)?.let { return it }
        return null
    }

    /** A press and a release inside the view, as MaterialPressAnimator reads them. */
    fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()
    }
}
