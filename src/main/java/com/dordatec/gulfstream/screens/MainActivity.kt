/*
 * MainActivity hosts the bottom-navigation tab screen and keeps the tabs in step with the current
 * agreement and panel. onCreate registers handlers for local broadcast actions, restores the nav
 * view, picks a start tab and wires the navigation callbacks. Tab changes flow from
 * binding.navigation into binding.navView, and navView's page callback writes the selection back.
 * updateBottomNavigation recomputes enabled tabs, badges and the SOS button, and may switch to
 * payments or enqueue discovery hints, which return through ACTION_TRY_SHOW_DISCOVERY to
 * showDiscovery. The Play update listener is registered in onCreate and unregistered in onDestroy.
 */
package com.dordatec.gulfstream.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Layout
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.briletec.ui.discovery.DiscoveryView
import com.briletec.ui.utils.hideKeyboard
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.briletec.utils.Utils
import com.briletec.utils.bundle
import com.ironwaterstudiolegacy.utils.Permissions
import com.dordatec.gulfstream.ApplicationEx
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.BottomNavigation
import com.dordatec.gulfstream.databinding.ActivityMainBinding
import com.dordatec.gulfstream.dialogs.IpCameraBannerDialog
import com.dordatec.gulfstream.fragments.ContractInfoFragment
import com.dordatec.gulfstream.fragments.KeyboardController
import com.dordatec.gulfstream.fragments.MainFragment
import com.dordatec.gulfstream.fragments.MoreFragment
import com.dordatec.gulfstream.fragments.ProfileFragment
import com.dordatec.gulfstream.fragments.ReportsFragment
import com.dordatec.gulfstream.fragments.SubUserFragment
import com.dordatec.gulfstream.fragments.SubUsersFragment
import com.dordatec.gulfstream.models.AgreementsData
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.banners.NotifModel
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.payments.DebtModel
import com.dordatec.gulfstream.presenters.MainActivityPresenter
import com.dordatec.gulfstream.screens.payment.DebtActivity
import com.dordatec.gulfstream.screens.sos.MotionSosActivity
import com.dordatec.gulfstream.screens.sos.SosActivity
import com.dordatec.gulfstream.utils.await
import com.dordatec.gulfstream.utils.AppUtils
import com.dordatec.gulfstream.utils.ConfigManager2
import com.dordatec.gulfstream.utils.DiscoveryQueue
import com.dordatec.gulfstream.utils.getKClass
import com.dordatec.gulfstream.utils.removeBottomInset
import com.dordatec.gulfstream.utils.setDrawDarkStatusBarIcons
import com.dordatec.gulfstream.views.MainActivityView
import moxy.ktx.moxyPresenter
import kotlinx.coroutines.Job

class MainActivity : KeyboardActivity2<ActivityMainBinding>(R.layout.activity_main, R.id.coordinator),
        MainActivityView {

    companion object {

        /**
         * Lets any context switch tabs by broadcasting ACTION_SELECT_TAB; the handler registered
         * in onCreate maps the "selectedId" menu id through BottomNavigation.navIdOf, and an
         * intent without the extra selects action_main.
         */
        @JvmStatic
        fun selectTab(context: Context, tabId: Int) {
            val intent = Intent("com.dordatec.gulfstream.ACTION_SELECT_TAB").putExtra("selectedId", tabId)
            context.sendLocalBroadcast(intent)
        }

        /**
         * Maps a bottom menu id to a short name; any id other than the four tab ids gives "none".
         */
        fun nameOfTabId(tabId: Int) = when (tabId) {
            R.id.action_main -> "main"
            R.id.action_video -> "video"
            R.id.action_payment -> "payment"
            R.id.action_more -> "more"
            else -> "none"
        }
    }

    /**
     * Created through Moxy's moxyPresenter delegate; the MainActivityView overrides below
     * (processDebtNotification, showBanner) are this activity's side of that view contract.
     */
    private val presenter by moxyPresenter { MainActivityPresenter() }

    /**
     * Built from Utils.context rather than this activity; startUpdateFlowForResult in checkUpdates
     * still receives the activity itself.
     */
    private val updateManager = AppUpdateManagerFactory.create(Utils.context)
    /**
     * Reacts only to DOWNLOADED: the indefinite snackbar sits above the navigation bar, and its
     * Restart action calls completeUpdate, which installs the downloaded flexible update and
     * restarts the app.
     */
    private val onUpdateInfoChanged = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            val snackbar = Snackbar.make(binding.coordinator, string(R.string.update_downloaded), Snackbar.LENGTH_INDEFINITE)
            snackbar.anchorView = binding.navigation
            snackbar.setAction(R.string.restart) { updateManager.completeUpdate() }
            snackbar.show()
        }
    }
    /**
     * Attached in onCreate, then activated again in onStart and on every page change.
     */
    private val discoveryQueue = DiscoveryQueue()

    /**
     * Holds the launch intent's "params" bundle only on a fresh start; after a recreation it is
     * null, so the one-shot actions driven by it are not repeated.
     */
    private var params: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setDrawDarkStatusBarIcons(true)

        // обработчики
        receiver({ binding.navView.selectTab(BottomNavigation.navIdOf((it ?: intent).getIntExtra("selectedId", R.id.action_main))) },
                "com.dordatec.gulfstream.ACTION_SELECT_TAB")
        // A bottom-navigation refresh may disable the current tab, so
        // goToPaymentsIfContractIsStopped runs right after updateBottomNavigation.
        receiver({
            updateBottomNavigation()
            goToPaymentsIfContractIsStopped()
        }, "android.location.ACTION_UPDATE_BOTTOM_NAVIGATION")
        // A missing "type" extra yields -1, which matches no branch in showDiscovery; a null
        // intent does nothing.
        receiver({ intent ->
            intent?.getIntExtra("type", -1)?.let { showDiscovery(it) }
        }, "com.dordatec.gulfstream.ACTION_TRY_SHOW_DISCOVERY")
        receiver({ updateLogsButton() }, "com.dordatec.gulfstream.ACTION_UPDATE_LOGS")
        receiver({ binding.navView.popCurrentToRoot() }, "com.dordatec.gulfstream.ACTION_POP_CURRENT_TO_ROOT")

        discoveryQueue.onCreate(this)

        attachKeyboardListeners()
        // The nav view restores its state before initNavigation calls navigateBy on it.
        binding.navView.onRestoreInstanceState(savedInstanceState)
        params = if (savedInstanceState == null) intent.getBundleExtra("params") else null
        // The key is removed so the financial check happens once per launch bundle, and only when
        // the current panel supports VIEW_FINANCIAL_INFO.
        params?.takeIf { it.containsKey("requestFinancialInfo") }?.also {
            it.remove("requestFinancialInfo")
            if (currentPanel().support(OperationType.VIEW_FINANCIAL_INFO))
                presenter.checkFinancialNotifications()
        }

        // Registered recursively (true), so nested fragments trigger these callbacks too.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {

            var job: Job? = null

            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                super.onFragmentResumed(fm, f)
                // Cancelling the previous job means that when several fragments resume in a row,
                // only the last launched update of the status bar icons runs.
                job?.cancel()
                job = lifecycleScope.launchUI {
                    updateStatusBarIconsColor()
                }
            }

            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                super.onFragmentStarted(fm, f)
                hideKeyboard()
            }

        }, true)

        // Example: a stopped agreement with any IP cameras opens on video, a stopped one without
        // them on payment, and an active agreement on main.
        val defaultSelectedTab = when {
            currentAgreement().isStopped && currentAgreement().isIpCamerasAny -> R.id.action_video
            currentAgreement().isStopped && !currentAgreement().isIpCamerasAny -> R.id.action_payment
            else -> R.id.action_main
        }
        // A "tab" value in the launch params overrides the computed default.
        val selectedId = params?.getInt("tab", defaultSelectedTab) ?: defaultSelectedTab

        // After recreation the "selectedId" stored by onSaveInstanceState wins over both the
        // params and the default.
        initNavigation(params, if (savedInstanceState != null) savedInstanceState.getInt("selectedId") else selectedId)
        updateBottomNavigation()

        // Location permission is requested with code 9 only on a fresh start, not after rotation.
        if (savedInstanceState == null)
            Permissions(this, 9)
                    .setMessage(R.string.need_to_sos)
                    .addFineLocation()
                    .request()

        // Prompts the user when Google Play services are missing or outdated; onResume repeats the
        // check.
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this)

        binding.fabSendLogs.setOnClickListener { AppUtils.exportLog(this) }

        // "showScreen" names an activity class to open on top, receiving the same params, only on
        // a fresh start.
        if (savedInstanceState == null && intent.hasExtra("showScreen")) {
            showActivity(intent.getKClass("showScreen") ?: return, params)
        }
        updateLogsButton()
        checkUpdates()

        updateManager.registerListener(onUpdateInfoChanged)

        AgreementsData.initFromCache()

        // The bottom value passed to the callback becomes the navigation bar's bottom padding.
        window.removeBottomInset(binding.root) { bottom ->
            binding.navigation.setPadding(0, 0, 0, bottom)
        }
    }

    override fun onStart() {
        super.onStart()

        presenter.loadNotifsAndShowByPeriod()
        discoveryQueue.activate()

        // With no agreements but pending access requests, AgreementsActivity starts as a new
        // cleared task, replacing this screen.
        if (Settings.agreementsOrder.isEmpty() && Settings.hasAccessRequests) {
            showActivity<AgreementsActivity>(flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }

    override fun onResume() {
        super.onResume()
        val instance = GoogleApiAvailability.getInstance()
        instance.makeGooglePlayServicesAvailable(this)
        // Refreshes tabs and badges on every resume, since agreement state may have changed while
        // the activity was paused.
        updateBottomNavigation()

        // A launch with promoId 1 turns off the full IP banner flag and saves it before
        // IpCameraBannerDialog.showIfNeeded runs.
        params?.takeIf { it.getInt("promoId") == 1 }?.also { Settings.shouldShowIpFullBanner = false; Settings.save() }
        IpCameraBannerDialog.showIfNeeded(this)
        // Config reload is skipped while a PIN code is awaited.
        if (!Settings.isPinCodeWaiting)
            checkNeedUpdateConfigs()
    }

    override fun onDestroy() {
        // An exception from super.onDestroy is only printed, so the update listener below is still
        // unregistered.
        try {
            super.onDestroy()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        updateManager.unregisterListener(onUpdateInfoChanged)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.navView.onSaveInstanceState(outState)
        // Saves the menu id, which onCreate feeds back into initNavigation.
        outState.putInt("selectedId", binding.navigation.selected)
    }

    override fun onBackPressed() {
        (binding.navView.currentFragment as? IBackPressed)?.takeIf { it.onBackPressed() } ?: when {
            binding.navView.popBackStack() -> {
            }
            else -> super.onBackPressed()
        }
    }

    override fun processDebtNotification(model: DebtModel) {
        DebtActivity.processDebtNotification(this, model)
    }

    override fun showBanner(model: NotifModel) {
        val bundle = bundle("model" to model)
        showActivity<BannerActivity>(bundle)
    }

    //region keyboard

    override fun onShowKeyboard(keyboardHeight: Int) {
        super.onShowKeyboard(keyboardHeight)
        (binding.navView.currentFragment as? KeyboardController)?.onShowKeyboard(keyboardHeight)
    }

    override fun onHideKeyboard() {
        super.onHideKeyboard()
        (binding.navView.currentFragment as? KeyboardController)?.onHideKeyboard()
    }
    //endregion

    override fun onAppEnterToForeground() {
        // Notifications and the main fragment refresh are skipped while the PIN screen is pending.
        super.onAppEnterToForeground()
        if (Settings.isPinCodeWaiting) return
        presenter.loadNotifsAndShowByPeriod()
        (binding.navView.currentFragment as? MainFragment)?.lightweightUpdate()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result is handed to the fragment currently shown by navView before super handles it.
        binding.navView.currentFragment?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        // The toolbar home button behaves like the back button.
        android.R.id.home -> run { onBackPressed(); true }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * doAction returns false only when the current fragment is a TabsController whose onTabAction
     * consumed the press. onSelected moves navView to the tab's position and runs the periodic
     * config and main-screen refreshes; reselecting a tab pops it to its root.
     */
    private fun initNavigation(params: Bundle?, defaultMenuId: Int) {
        // нажатия на таб
        binding.navigation.doAction = { menuId ->
            val fragment = binding.navView.currentFragment
            fragment !is TabsController || !fragment.onTabAction(menuId)
        }
        // выбор таба
        binding.navigation.onSelected = { menuId ->
            binding.navView.setCurrentItem(binding.navigation.positionOf(menuId), false)
            ConfigManager2.updateByPeriod()
            (binding.navView.currentFragment as? MainFragment)?.lightweightUpdateByPeriod()
        }
        // повторный выбор таба
        binding.navigation.onReselected = {
            binding.navView.popCurrentToRoot()
        }
        // нажатие нп кнопке сос
        binding.navigation.onSosClick = {
            val c = when {
                // Agreements with only IP cameras, or with IP SOS, open MotionSosActivity; all
                // others open SosActivity, launched with CLEAR_TOP and request code -1.
                currentAgreement().isIpCamerasOnly -> MotionSosActivity::class
                currentAgreement().isIpSOS -> MotionSosActivity::class
                else -> SosActivity::class
            }
            showActivity(c, null, Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
        }

        // navigateBy gets the tab nav ids, the start position (null when defaultMenuId is not in
        // the menu, where positionOf gives -1), a fragment factory that receives the launch
        // params, and a page-change callback.
        binding.navView.navigateBy(
                binding.navigation.getNavIds().toIntArray(),
                binding.navigation.positionOf(defaultMenuId).takeIf { i -> i != -1 },
                { navId -> BottomNavigation.fragmentOf(navId, params) },
                { position ->
                    if (binding.navigation.selected != binding.navigation.menuIdOf(position)) // если выбираем из фрагмента
                        // The navigation selection is written only when it differs, which happens
                        // when a fragment changed the page itself; this avoids re-selecting a tab
                        // that is already selected.
                        binding.navigation.selected = binding.navigation.menuIdOf(position)
                    hideKeyboard()
                    discoveryQueue.activate()
                    updateStatusBarIconsColor()
                }
        )

    }

    /**
     * Dark icons are used for MainFragment or ReportsFragment on the main tab, ReportsFragment on
     * the payment tab, and the listed account fragments on the more tab; every other combination
     * gets light icons.
     */
    fun updateStatusBarIconsColor() {
        setDrawDarkStatusBarIcons(
            (binding.navigation.menuIdOf(binding.navView.currentItem) == R.id.action_main && (binding.navView.currentFragment is MainFragment || binding.navView.currentFragment is ReportsFragment)) ||
                    (binding.navigation.menuIdOf(binding.navView.currentItem) == R.id.action_payment && binding.navView.currentFragment is ReportsFragment) ||
                    (binding.navigation.menuIdOf(binding.navView.currentItem) == R.id.action_more && (binding.navView.currentFragment is MoreFragment
                            || binding.navView.currentFragment is ReportsFragment
                            || binding.navView.currentFragment is ProfileFragment
                            || binding.navView.currentFragment is SubUsersFragment
                            || binding.navView.currentFragment is SubUserFragment
                            || binding.navView.currentFragment is ContractInfoFragment))
        )
    }

    /**
     * proceed update flow for google play
     */
    private fun checkUpdates() = lifecycleScope.launchHere {
        // A null update info ends the check without starting any flow.
        val update = updateManager.appUpdateInfo.await() ?: return@launchHere
        // Only an available update that allows the FLEXIBLE type starts the flow, with request
        // code 38.
        if (update.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && update.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE))
            updateManager.startUpdateFlowForResult(update, AppUpdateType.FLEXIBLE, this@MainActivity, 38)
    }

    /**
     * подгрузка конфигов
     */
    private fun checkNeedUpdateConfigs() {
        // Configs are reloaded only when the agreement lacks the full set of abilities for the
        // current panel.
        if (!currentAgreement().hasTotalAbilitiesInCurrentPanel()) presenter.updateConfigs()
    }

    /**
     * активация вкладки Платежи для неактивного договора
     */
    private fun goToPaymentsIfContractIsStopped() {
        // Example: a stopped agreement without IP cameras while the main or video tab is shown
        // switches to payments; with IP cameras it stays put.
        if (currentAgreement().isStopped && binding.navView.currentItem in listOf(
                binding.navigation.positionOf(R.id.action_main),
                binding.navigation.positionOf(R.id.action_video)
            ) && !currentAgreement().isIpCamerasAny) {
            binding.navView.selectTab(binding.navigation.positionOf(R.id.action_payment))
        }
    }

    private fun updateBottomNavigation() {
        val panel = currentPanel()
        val isStopped = currentAgreement().isStopped
        // A stopped agreement disables main; video stays enabled for a stopped agreement only when
        // it has IP cameras.
        binding.navigation.getMenuItem(R.id.action_main).isEnabled = !isStopped
        binding.navigation.getMenuItem(R.id.action_video).isEnabled = !isStopped || currentAgreement().isIpCamerasAny
        // SOS needs an active agreement and a panel supporting SOS_CALL or CONFIRM_VIDEO_ALARM.
        binding.navigation.isSosEnabled = !isStopped && panel.supportAtLeastOne(OperationType.SOS_CALL, OperationType.CONFIRM_VIDEO_ALARM)
        binding.navigation.setAlertState(R.id.action_main, currentPanel().nonViewedIpClipsCount > 0)
        binding.navigation.setAlertState(R.id.action_payment, currentAgreement().hasDept())
        binding.navigation.setAlertState(
            R.id.action_more,
            currentAgreement().hasAccessRequestsForMe && panel.support(OperationType.VIEW_SUB_USERS)
                    || currentAgreement().reportsBadgeCount > 0 && panel.support(OperationType.VIEW_TICKETS)
        )
        // updateViews is called after every flag and badge above is set.
        binding.navigation.updateViews()

        // Positions 0 and 1 are treated as main and video; the switch happens only once the
        // activity is at least STARTED and is posted through launchUI.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) &&
            ((!binding.navigation.getMenuItem(R.id.action_main)
                .isEnabled && binding.navView.currentItem == 0) ||
            (!binding.navigation.getMenuItem(R.id.action_video)
                .isEnabled && binding.navView.currentItem == 1))
        ) {
            lifecycleScope.launchUI {
                binding.navView.selectTab(BottomNavigation.navIdOf(R.id.action_payment))
            }
        }
        // Discovery hints are enqueued on each call: type 0 for SOS when enabled, type 1 for video
        // when enabled.
        if (binding.navigation.isSosEnabled) {
            sendLocalBroadcast(Intent("com.dordatec.gulfstream.ACTION_DISCOVERY_ENQUEUE").putExtra("type", 0))
        }
        if (binding.navigation.getMenuItem(R.id.action_video).isEnabled) {
            sendLocalBroadcast(Intent("com.dordatec.gulfstream.ACTION_DISCOVERY_ENQUEUE").putExtra("type", 1))
        }
    }

    /*
        Подсказки анимированные
     */
    private fun showDiscovery(type: Int) {

        // A type already in completedDiscovery, or a hint already on screen, shows nothing; an
        // unknown type matches no branch.
        if (type !in Settings.completedDiscovery && !DiscoveryView.isDisplayedNow(this)) when (type) {

            0 -> { // Описание вкладки SOS

                // If the SOS button view is null the function returns, so no success broadcast is
                // sent; it is sent only after show.
                AppUtils.buildDiscovery(this, R.string.discovery_sos, type)
                        .show(binding.navigation.sosButton ?: return)
                        .also { sendLocalBroadcast(Intent("com.dordatec.gulfstream.ACTION_SHOW_DISCOVERY_SUCCESS").putExtra("type", type)) }
            }

            1 -> { // Описание вкладки видео

                // The video hint uses normal text alignment and anchors to the video tab's view,
                // returning early when that view is absent.
                AppUtils.buildDiscovery(this, R.string.discovery_video, type, textAlign = Layout.Alignment.ALIGN_NORMAL)
                        .show(binding.navigation.viewByMenuId(R.id.action_video) ?: return)
                        .also { sendLocalBroadcast(Intent("com.dordatec.gulfstream.ACTION_SHOW_DISCOVERY_SUCCESS").putExtra("type", type)) }
            }

        }
    }

    private fun updateLogsButton() {
        // The log-export button is visible only while ApplicationEx.exportLogMode is on;
        // ACTION_UPDATE_LOGS re-runs this check.
        binding.frameLogs.visibility = if (ApplicationEx.exportLogMode) View.VISIBLE else View.GONE
    }
}
