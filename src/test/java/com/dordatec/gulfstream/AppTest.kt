package com.dordatec.gulfstream

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.briletec.navigation.NavView
import com.briletec.ui.adapters.BaseHolder
import com.dordatec.gulfstream.controls.BottomNavigation
import com.dordatec.gulfstream.fragments.MoreFragment
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.moremenu.MenuType
import com.dordatec.gulfstream.models.user.User
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.stub.StubServer
import com.dordatec.gulfstream.utils.ConfigManager2
import com.dordatec.gulfstream.utils.IpAlertController
import com.dordatec.gulfstream.viewmodels.MoreMenuViewModel
import com.google.android.material.shape.MaterialShapeDrawable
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
        cancelIpAlertMonitoring()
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

    /**
     * So is the IP-alert monitoring a previous test left waiting: while its job seems active, the
     * next main screen would not start its own.
     */
    private fun cancelIpAlertMonitoring() = listOf("job", "deferred").forEach { name ->
        (IpAlertController::class.java.getDeclaredField(name).apply { isAccessible = true }.get(IpAlertController) as? Job)?.cancel()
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

    /**
     * A finger's tap at ([x], [y]) of [view]: the window gets it, so the view that lies on top
     * there takes it.
     */
    fun touch(view: View, x: Float = view.width / 2f, y: Float = view.height / 2f) {
        val at = IntArray(2).also(view::getLocationInWindow)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + x, at[1] + y, 0))
        idle()
    }

    /** A finger on [button] for [millis]. */
    fun hold(button: View, millis: Long) {
        val down = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        idleFor(millis)
        button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()
    }

    /**
     * [text] reads against what is drawn behind it: a contrast of at least 4.5 to the nearest opaque
     * background among it and its parents; a toolbar stands for its title.
     */
    fun assertReadable(text: View) {
        val view = if (text is Toolbar) text.children.filterIsInstance<TextView>().first { it.text == text.title } else text as TextView
        val behind = generateSequence<View>(view) { it.parent as? View }.firstNotNullOf { v ->
            when (val background = v.background) {
                is ColorDrawable -> background.color
                is MaterialShapeDrawable -> background.fillColor?.defaultColor
                else -> null
            }?.takeIf { Color.alpha(it) == 255 }
        }
        assertTrue("«${view.text}» on its background", ColorUtils.calculateContrast(view.currentTextColor, behind) >= 4.5)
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

    /** The fragments of [manager] and, in turn, of their own child managers. */
    fun allFragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    /** Answers the shown alert with its positive button. */
    fun confirm(activity: FragmentActivity) {
        val dialog = waitForValue {
            allFragments(activity.supportFragmentManager).filterIsInstance<DialogFragment>()
                .lastOrNull { it.dialog?.isShowing == true }
        }
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * The user taps the "More" tab of [main], then its row of [type]; waits until the menu lists the
     * row (the object's permissions decide). The menu is laid out tall enough to hold every row.
     */
    fun openMoreItem(main: MainActivity, type: MenuType) {
        // The tab's view is the one tagged with its menu item (the SOS button sits between the tabs)
        val navigation = main.findViewById<BottomNavigation>(R.id.navigation)
        (0 until navigation.childCount).map(navigation::getChildAt).first { (it.tag as? MenuItem)?.itemId == R.id.action_more }.performClick()
        val tabs = main.findViewById<NavView>(R.id.nav_view)
        fun rows(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it) }
        val row = waitForValue {
            val menu = (tabs.currentFragment as? MoreFragment)?.view?.findViewById<RecyclerView>(R.id.rv_items) ?: return@waitForValue null
            menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            menu.layout(0, 0, 1080, 4000)
            rows(menu).mapNotNull { it.findViewById<RecyclerView>(R.id.rv_items) }.flatMap(::rows).firstOrNull {
                ((it.parent as RecyclerView).getChildViewHolder(it) as? BaseHolder)?.item.let { item -> (item as? MoreMenuViewModel)?.typeMenu == type }
            }
        }
        row.findViewById<View>(R.id.btn_item).performClick()
        idle()
    }
}
