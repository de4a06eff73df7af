@file:JvmName("NavViewKt")

package com.briletec.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.briletec.utils.asActivity

/**
 * Hosts one navigation stack per bottom tab: each tab is a fragment (normally a NavHostFragment
 * with the tab's graph) added to this view, and only the selected one is shown. The view needs an
 * id; the tab fragments survive activity re-creation through the fragment manager.
 *
 * Start it with [navigateBy]. [currentFragment] is the screen on top of the selected tab's
 * stack.
 */
class NavView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        private const val KEY_POSITION = "com.briletec.navigation.NavView.KEY_POSITION"
        internal const val KEY_REQUEST_CODE = "com.briletec.navigation.NavView.KEY_REQUEST_CODE"
        internal const val KEY_RESULT = "com.briletec.navigation.NavView.KEY_RESULT"
    }

    private var navIds: IntArray = IntArray(0)
    private var fragmentOf: ((Int) -> Fragment)? = null
    private var onPageSelected: ((Int) -> Unit)? = null
    private var restoredPosition: Int? = null

    /** The selected tab position; -1 before [navigateBy]. */
    var currentItem: Int = -1
        private set

    private val fragmentManager: FragmentManager?
        get() = (context.asActivity() as? FragmentActivity)?.supportFragmentManager

    private fun tagOf(position: Int) = "com.briletec.navigation.NavView:$id:$position"

    /** The fragment of the selected tab (its NavHostFragment). */
    val currentTabFragment: Fragment?
        get() = if (currentItem < 0) null else fragmentManager?.findFragmentByTag(tagOf(currentItem))

    /**
     * The screen on top of the selected tab's stack.
     */
    val currentFragment: Fragment?
        get() {
            val tab = currentTabFragment ?: return null
            if (!tab.isAdded) return null
            return tab.childFragmentManager.primaryNavigationFragment
                ?: tab.childFragmentManager.fragments.lastOrNull { it.isVisible }
                ?: tab
        }

    val currentNavController: NavController?
        get() = (currentTabFragment as? NavHostFragment)?.takeIf { it.isAdded }?.let {
            try {
                it.navController
            } catch (e: IllegalStateException) {
                null
            }
        }

    /**
     * True when the selected tab shows its first screen.
     */
    val isRootFragment: Boolean
        get() = currentNavController?.previousBackStackEntry == null

    /**
     * Sets the tabs: one per graph id of [navIds], made by [fragmentOf] when first shown, and
     * selects [defaultPosition] (the first tab when null; the saved tab after re-creation).
     * [onPageSelected] hears every change of the selected tab.
     */
    fun navigateBy(navIds: IntArray, defaultPosition: Int?, fragmentOf: (Int) -> Fragment, onPageSelected: (Int) -> Unit) {
        if (id == View.NO_ID) id = View.generateViewId()
        this.navIds = navIds
        this.fragmentOf = fragmentOf
        this.onPageSelected = onPageSelected
        val position = (restoredPosition ?: defaultPosition ?: 0).coerceIn(0, (navIds.size - 1).coerceAtLeast(0))
        restoredPosition = null
        currentItem = -1
        if (navIds.isNotEmpty()) setCurrentItem(position, false)
    }

    /**
     * Selects the tab of the graph [navIdOrPosition] (or, when it is no graph of the tabs, the tab
     * at that position).
     */
    fun selectTab(navIdOrPosition: Int) {
        val index = navIds.indexOf(navIdOrPosition).takeIf { it >= 0 }
            ?: navIdOrPosition.takeIf { it in navIds.indices }
            ?: return
        setCurrentItem(index, false)
    }

    /**
     * Shows the tab at [position]; [smoothScroll] is accepted for compatibility and ignored.
     */
    @Suppress("UNUSED_PARAMETER")
    fun setCurrentItem(position: Int, smoothScroll: Boolean) {
        if (position !in navIds.indices || position == currentItem) return
        val manager = fragmentManager ?: return
        if (manager.isDestroyed) return
        val transaction = manager.beginTransaction()
        var selected = manager.findFragmentByTag(tagOf(position))
        if (selected == null) {
            selected = fragmentOf?.invoke(navIds[position]) ?: return
            transaction.add(id, selected, tagOf(position))
        } else {
            transaction.show(selected)
        }
        navIds.indices.filter { it != position }.forEach { i ->
            manager.findFragmentByTag(tagOf(i))?.let { transaction.hide(it) }
        }
        transaction.setPrimaryNavigationFragment(selected)
        currentItem = position
        try {
            // Only this change runs now: others pending (e.g. a dialog's dismissal) keep their turn.
            transaction.commitNowAllowingStateLoss()
        } catch (e: IllegalStateException) {
            // Called while the manager runs transactions: the change applies right after.
            transaction.commitAllowingStateLoss()
        }
        onPageSelected?.invoke(position)
    }

    /**
     * Goes one screen back in the selected tab; false when it already shows its first screen.
     */
    fun popBackStack(): Boolean {
        if (isRootFragment) return false
        return currentNavController?.popBackStack() ?: false
    }

    /**
     * Goes back to the first screen of the selected tab.
     */
    fun popCurrentToRoot() {
        val controller = currentNavController ?: return
        controller.popBackStack(controller.graph.startDestination, false)
    }

    /**
     * Closes the current screen of the selected tab and, when it was opened with
     * [navigateForResult], hands [resultCode] and the data it set with [setResult] to the screen
     * below, through its onActivityResult.
     */
    fun popWithResult(resultCode: Int) {
        val fragment = currentFragment
        val args = fragment?.arguments
        val requestCode = args?.getInt(KEY_REQUEST_CODE, -1) ?: -1
        val data = Intent().apply { args?.getBundle(KEY_RESULT)?.let { putExtras(it) } }
        if (!popBackStack()) return
        if (requestCode < 0) return
        val tab = currentTabFragment
        try {
            tab?.childFragmentManager?.executePendingTransactions()
            deliver(requestCode, resultCode, data)
        } catch (e: IllegalStateException) {
            post { deliver(requestCode, resultCode, data) }
        }
    }

    @Suppress("DEPRECATION")
    private fun deliver(requestCode: Int, resultCode: Int, data: Intent) {
        currentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(KEY_POSITION + id, currentItem)
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        restoredPosition = savedInstanceState?.getInt(KEY_POSITION + id, -1)?.takeIf { it >= 0 }
    }
}

/**
 * The [NavView] holding this fragment, or the one of its activity (e.g. for a dialog); null when
 * there is none.
 */
fun Fragment.findNavView(): NavView? {
    var parent = view?.parent
    while (parent != null) {
        if (parent is NavView) return parent
        parent = parent.parent
    }
    return findIn(activity?.window?.decorView)
}

private fun findIn(view: View?): NavView? {
    if (view is NavView) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) findIn(view.getChildAt(i))?.let { return it }
    return null
}

/**
 * The NavController of the screen showing this row.
 */
fun RecyclerView.ViewHolder.findNavController(): NavController = Navigation.findNavController(itemView)

@JvmName("findNavControllerOf")
fun findNavController(holder: RecyclerView.ViewHolder): NavController = holder.findNavController()

@JvmName("findNavControllerOfView")
fun findNavController(view: View): NavController = Navigation.findNavController(view)

/**
 * Navigates by [action] with [args] and remembers [requestCode]: when the opened screen closes
 * with [NavView.popWithResult], this screen gets the result in onActivityResult.
 */
fun NavController.navigateForResult(
    @IdRes action: Int,
    requestCode: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    extras: Navigator.Extras? = null
) {
    val withCode = Bundle(args ?: Bundle()).apply { putInt(NavView.KEY_REQUEST_CODE, requestCode) }
    navigate(action, withCode, navOptions, extras)
}

fun NavController.navigateForResult(directions: NavDirections, requestCode: Int) =
    navigateForResult(directions.actionId, requestCode, directions.arguments)

@JvmName("navigateForResultOf")
fun navigateForResult(navController: NavController, directions: NavDirections, requestCode: Int) =
    navController.navigateForResult(directions, requestCode)

/**
 * Sets the data this screen hands back with [NavView.popWithResult].
 */
fun Fragment.setResult(data: Bundle) {
    arguments?.putBundle(NavView.KEY_RESULT, data)
}
