/*
 * Base fragment that inflates a data-binding layout and finds its toolbar and progress bar by id.
 * It routes toolbar menu and navigation clicks to the fragment's option-menu hooks and records the
 * visible screen in companion state shared by all subclasses. onCreateView must run before
 * onActivityCreated, because the latter relies on toolbar and binding.
 */
package com.dordatec.gulfstream.fragments

import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.briletec.navigation.findNavView
import com.briletec.ui.utils.showActivity
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.ProgressBarEx
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.screens.AgreementsActivity
import com.dordatec.gulfstream.screens.ProgressBarProvider

import moxy.MvpAppCompatFragment

abstract class ToolbarFragment2<T : ViewDataBinding>(@LayoutRes private val layoutResId: Int) : MvpAppCompatFragment(), ProgressBarProvider {

    /**
     * Set only in onCreateView, so subclasses that read it earlier get an
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: T
    override var progressBar: ProgressBarEx? = null
    var toolbar: Toolbar? = null
        private set
    private val textSize = 20
    private val textColorId = R.color.white

    protected open fun onNavigationClick() {
        // On the root fragment, navigation opens AgreementsActivity with CLEAR_TOP. Otherwise it
        // behaves like the back button.
        if (findNavView()?.isRootFragment == true) {
            showActivity(AgreementsActivity::class, null, FLAG_ACTIVITY_CLEAR_TOP, -1)
            activity?.overridePendingTransition(R.anim.slide_in_to_top, R.anim.nothing)
        } else
            activity?.onBackPressed()
    }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // Runs on every fragment creation unless a PIN code is pending.
        if (!Settings.isPinCodeWaiting)
            ObjectManager.activateCurrentDevices()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, inState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        // Both lookups yield null when the layout has no view with that id.
        toolbar = binding.root.findViewById(R.id.toolbar)
        progressBar = binding.root.findViewById(R.id.progress_bar)
        return binding.root
    }

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)
        // Without a toolbar or an activity, the method returns early, and neither menu nor
        // navigation listeners are installed.
        val menu = toolbar?.menu ?: return
        val inflater = activity?.menuInflater ?: return
        // Calls the fragment's own hook directly so a subclass override fills the toolbar menu
        // instead of the activity's options menu.
        onCreateOptionsMenu(menu, inflater)
        toolbar?.setOnMenuItemClickListener { item -> onOptionsItemSelected(item) }
        toolbar?.setNavigationOnClickListener {
            if (activity != null && activity?.isFinishing == false){
                onNavigationClick()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {}

    override fun onOptionsItemSelected(item: MenuItem) = false


    override fun onStart() {
        super.onStart()
        // Class name plus hash code identify the instance, so two live instances of the same class
        // are told apart; onResume repeats this so a screen that comes back on top reclaims the
        // slot.
        ToolbarFragment2.activeScreen = this::class.simpleName
        ToolbarFragment2.activeScreenHashCode = this@ToolbarFragment2.hashCode()
    }

    override fun onResume() {
        super.onResume()
        ToolbarFragment2.activeScreen = this::class.simpleName
        ToolbarFragment2.activeScreenHashCode = this@ToolbarFragment2.hashCode()
    }

    override fun onStop() {
        super.onStop()
        // Only the instance that registered itself as active may clear the active screen
        if (ToolbarFragment2.activeScreen == this::class.simpleName && this@ToolbarFragment2.hashCode() == ToolbarFragment2.activeScreenHashCode)
            // Only the name is cleared. activeScreenHashCode keeps the stale value until the next
            // onStart.
            ToolbarFragment2.activeScreen = null
    }

    companion object {
        /**
         * Starts at -1. It is process-wide and shared by every subclass.
         */
        var activeScreenHashCode = -1
        var activeScreen: String? = null
    }
}
