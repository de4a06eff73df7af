package com.dordatec.gulfstream.contracts

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.adapters.BaseHolder
import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.briletec.utils.bundle
import com.dordatec.gulfstream.AppTest
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.models.moremenu.MenuType
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.stub.StubState
import com.dordatec.gulfstream.utils.PanelSelector
import com.dordatec.gulfstream.viewmodels.EditTextViewModel
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * Shared steps of the contracts tests: the app is signed in, an object's panel is selected as the
 * objects list selects it, and the main screen opens on the "More" tab with a menu item, as a push
 * or the menu opens it; the screens are then reached from there as the app reaches them.
 */
abstract class ContractsTestBase : AppTest() {

    protected fun agreement(id: Int): JsonObject = server.state().agreement(id)

    /** The main screen on the "More" tab, which opens [menu] (the seed's "Квартира" by default). */
    protected fun openMore(menu: MenuType, agreementId: Int = 1, panelId: Int = 100): MainActivity {
        signIn(pin = null)
        // The objects are loaded as the login's loader does, then the panel selected as the list does
        val selection = GlobalScope.launch(Dispatchers.Main) {
            val agreements = withContext(Dispatchers.IO) {
                AgreementsService.agreements().call<ApiResult<Agreements>>().result()?.agreements
            }
            Agreements.handleNewAgreements(agreements!!)
            assertNull(PanelSelector(agreementId, panelId).select(checkAgreements = true))
        }
        waitFor { selection.isCompleted }
        val intent = Intent(app, MainActivity::class.java)
            .putExtra("params", bundle("tab" to R.id.action_more, "menuType" to menu))
        return Robolectric.buildActivity(MainActivity::class.java, intent).also { opened += it }.setup().get()
    }

    /** The activities a test opened; closed after it, so that their receivers hear no later test. */
    protected val opened = mutableListOf<ActivityController<*>>()

    @After
    fun closeActivities() {
        opened.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
    }

    protected inline fun <reified T : Fragment> shown(activity: FragmentActivity): T =
        waitForValue { allFragments(activity.supportFragmentManager).filterIsInstance<T>().lastOrNull()?.takeIf { it.view != null } }

    /** The activity [from] started (for a result), created as Android would create it. */
    protected inline fun <reified T : Activity> started(from: Activity): T {
        val started = waitForValue { shadowOf(from).nextStartedActivityForResult }
        assertEquals(T::class.java.name, started.intent.component?.className)
        startedIntent = started.intent
        return Robolectric.buildActivity(T::class.java, started.intent).also { opened += it }.setup().get()
    }

    protected var startedIntent: Intent? = null

    /** Hands the finished [activity]'s result back to [to], as Android does. */
    protected fun deliverResult(to: Activity, activity: Activity) {
        waitFor { activity.isFinishing }
        shadowOf(to).receiveResult(startedIntent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        idle()
    }

    protected fun items(rv: RecyclerView): List<Any?> = when (val a = rv.adapter) {
        is ListAdapter<*, *> -> a.currentList
        is RecyclerArrayAdapter<*> -> a.items
        else -> emptyList()
    }

    /** The row whose item matches, scrolled into view. */
    protected fun row(rv: RecyclerView, match: (Any?) -> Boolean): View {
        val position = waitForValue { items(rv).indexOfFirst(match).takeIf { it >= 0 } }
        val offset = rv.adapter!!.itemCount - items(rv).size
        rv.scrollToPosition(position + offset)
        return waitForValue {
            rv.layoutManager?.let { lm -> (0 until lm.childCount).mapNotNull { lm.getChildAt(it) } }
                ?.firstOrNull { match((rv.getChildViewHolder(it) as? BaseHolder)?.item) }
        }
    }

    protected fun click(rv: RecyclerView, viewId: Int, match: (Any?) -> Boolean) {
        row(rv, match).findViewById<View>(viewId).performClick()
        idle()
    }

    /** Types [text] into the form field labelled [hint]. */
    protected fun type(rv: RecyclerView, hint: String, text: String) {
        row(rv) { (it as? EditTextViewModel)?.hint == hint }.findViewById<EditText>(R.id.tv_text).setText(text)
        idle()
    }

    protected fun field(rv: RecyclerView, hint: String): EditTextViewModel =
        items(rv).filterIsInstance<EditTextViewModel>().first { it.hint == hint }

    /** Whether [text] shows on the screen or in one of its shown dialogs (a snackbar, an alert). */
    protected fun shownText(activity: FragmentActivity, text: String): Boolean {
        val dialogs = allFragments(activity.supportFragmentManager).filterIsInstance<DialogFragment>()
            .mapNotNull { it.dialog?.takeIf { d -> d.isShowing }?.window?.decorView }
        return (dialogs + activity.window.decorView).any { root ->
            findView(root) { it is TextView && it.text?.toString() == text } != null
        }
    }

    protected fun findView(root: View, match: (View) -> Boolean): View? {
        if (match(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findView(root.getChildAt(i), match)?.let { return it }
        return null
    }

    protected fun seedList(key: String, agreementId: Int) =
        StubState.arr(StubState.obj(server.state().root, key), agreementId.toString())
}
