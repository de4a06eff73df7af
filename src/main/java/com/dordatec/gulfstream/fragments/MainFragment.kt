/*
 * Drives the main dashboard as a Moxy view, showing arm areas, banners, menu buttons and devices
 * in one grid fed by MainAdapter and turning taps into presenter calls, navigation or new
 * activities. The presenter pushes a MainViewModel through init, which allows at most one redraw
 * every 200 ms; each redraw rebinds the layout, notifies every item with a payload and then refits
 * the header titles. Local broadcasts and the shared needEventsRefresh flow trigger lightweight
 * updates, and discovery hints are shown on request. A lockActions flag shared by the click
 * handlers ignores further taps for 500 ms after one is handled.
 */
package com.dordatec.gulfstream.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.text.Layout
import android.view.View.GONE
import android.view.View.MeasureSpec
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.discovery.DiscoveryView
import com.briletec.ui.utils.color
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.showSnackbar
import com.briletec.utils.Utils
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.MainAdapter
import com.dordatec.gulfstream.databinding.FragmentMainBinding
import com.dordatec.gulfstream.decorations.HorizontalMarginDecoration
import com.dordatec.gulfstream.decorations.LineDecoration
import com.dordatec.gulfstream.decorations.SmartDateDecoration
import com.dordatec.gulfstream.dialogs.MessageDialog
import com.dordatec.gulfstream.dialogs.MessageDialogResult
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.banners.Banner
import com.dordatec.gulfstream.models.banners.BannerType
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.BundleCameraLock
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.manager.ArmManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.panel.ArmStatus
import com.dordatec.gulfstream.models.videos.Camera
import com.dordatec.gulfstream.presenters.MainPresenter
import com.dordatec.gulfstream.screens.ChangeArmStatusActivity
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.screens.ChangePlugStateActivity
import com.dordatec.gulfstream.screens.ChangeUncertainSwitchStateActivity
import com.dordatec.gulfstream.screens.ipcameras.LiveActivity
import com.dordatec.gulfstream.screens.smartlocks.ChangeLockStateActivity
import com.dordatec.gulfstream.utils.addMaterialScrollController
import com.dordatec.gulfstream.utils.dp
import com.dordatec.gulfstream.utils.sp
import com.dordatec.gulfstream.utils.getMeasureWidthContribution
import com.dordatec.gulfstream.utils.getWidthMargins
import com.dordatec.gulfstream.utils.receiverLifeLong
import com.dordatec.gulfstream.utils.spanSizeLookup
import com.dordatec.gulfstream.utils.updatePadding
import com.dordatec.gulfstream.utils.AppUtils
import com.dordatec.gulfstream.viewmodels.ArmViewModel
import com.dordatec.gulfstream.viewmodels.MainViewModel
import com.dordatec.gulfstream.viewmodels.MessageViewModel
import com.dordatec.gulfstream.views.MainView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import moxy.ktx.moxyPresenter
import moxy.viewstate.strategy.StateStrategyType

class MainFragment : ToolbarFragment2<FragmentMainBinding>(R.layout.fragment_main), MainView {

    companion object {
        const val TAG_ANY_DEVICES_IS_NOT_READY = "TAG_ANY_DEVICES_IS_NOT_READY"
        private const val TAG_ALERT = "TAG_ALERT"

        /**
         * Any code may set this to true to ask for an events refresh. The collector started in
         * onActivityCreated resets it to false, because a StateFlow that is already true would not
         * emit the next true again.
         */
        val needEventsRefresh = MutableStateFlow(false)
    }

    /**
     * Pending delayed redraw from init. It is cancelled on every new init, so only the newest
     * model gets drawn.
     */
    private var initJob: Job? = null

    /**
     * Pending update after an area page swipe. It is restarted on every swipe, so it acts as a
     * debounce.
     */
    private var pageJob: Job? = null

    private val presenter by moxyPresenter { MainPresenter() }

    /**
     * Time of the last updateView, which init uses to throttle redraws.
     */
    private var lastUpdateMillis = 0L

    /**
     * Set for 500 ms after a handled tap; click handlers return early while it is true.
     */
    private var lockActions = false

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // When the intent or its extra is missing, excludeArm defaults to false.
        receiverLifeLong({
            val excludeArm = it?.getBooleanExtra("excludeArm", false) ?: false
            lightweightUpdate(excludeArm)
        }, "com.dordatec.gulfstream.ACTION_UPDATE_QUICK_STATUS")
        receiver({
            // A missing type yields -1, which no branch in showDiscovery handles, so nothing is
            // shown.
            it?.getIntExtra("type", -1)?.also { type -> showDiscovery(type) }
        }, "com.dordatec.gulfstream.ACTION_TRY_SHOW_DISCOVERY")
        receiver({
            onMessageReceive(it)
        }, "com.dordatec.gulfstream.dialogs.MessageDialog.ACTION_OBJECT_DIALOG")
    }

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)
        binding.rvItems.adapter = MainAdapter(
            ::onArmClick,
            ::onMenuClick,
            ::onDeviceClick,
            ::onBannerClick,
            ::onClosedBannerClick,
            ::onPinDeviceClick,
            ::onAreaPageChanged,
            ::onCancelAlertClick,
            ::onAlarmClick
        )

        (binding.rvItems.layoutManager as GridLayoutManager).apply {
            // Device view types take one span each; every other type takes 3 spans.
            spanSizeLookup = spanSizeLookup {
                if (binding.rvItems.adapter?.getItemViewType(it) in MainAdapter.devicesTypes) 1 else 3
            }
            // Horizontal paddings of the grid items
            val padding = 16.dp
            // Spreads the total gutter of padding × (spanCount + 1) evenly over the columns. With
            // 16dp and 3 spans this gives about 21.3dp, so the decoration receives 16, about 5.3
            // and about 10.7dp, applied only to device types.
            val columnWidth = (padding * (spanCount + 1)).div(spanCount)
            binding.rvItems.addItemDecoration(HorizontalMarginDecoration(padding, columnWidth - padding, columnWidth / 2, *MainAdapter.devicesTypes.toIntArray()))
        }

        binding.rvItems.addItemDecoration(SmartDateDecoration(false, true, 12f.sp, color(R.color.raven)))
        binding.rvItems.addItemDecoration(LineDecoration())
        // The pull-to-refresh spinner is scaled and travels from 13dp above the top to 5dp below
        // it.
        binding.srlItems.setProgressViewOffset(true, -13.dp, 5.dp)

        binding.cardHeader.setOnClickListener { onNavigationClick() }

        binding.btnRefresh.setOnClickListener { if (binding.btnRefresh.isEnabled) presenter.totalRefresh() }
        // The manual refresh button appears only while the current panel is offline.
        binding.btnRefresh.visibility = if (currentPanel().isOnline) GONE else VISIBLE

        binding.srlItems.setOnRefreshListener { presenter.lightweightUpdate(true) }

        // The controller reads the stored elevation and reports a new one. The header turns white
        // once it is elevated and athens gray at the top, and invalidateAll rebinds it with the
        // new values.
        binding.rvItems.addMaterialScrollController(elevation = { presenter.model.appbarElevation }) {
            presenter.model.appbarElevation = it; presenter.model.appbarBackgroundColor = color(if (it > 0) R.color.white else R.color.athens_gray); binding.invalidateAll()
        }

        // Asks for discovery hint type 2, which showDiscovery anchors on the header title.
        requireContext().sendLocalBroadcast(
            Intent("com.dordatec.gulfstream.ACTION_DISCOVERY_ENQUEUE").putExtra("type", 2)
        )

        // Tied to the view lifecycle, so the collector stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchHere {
            needEventsRefresh.collect {
                if (it) {
                    lightweightUpdate()
                    needEventsRefresh.value = false
                }
            }
        }

        //navigate only on create of fragment
        arguments?.also { args ->
            val screen = args.getInt("screen")
            if (screen > 0) {
                // NavController.navigate throws when the id cannot be reached from here, so the
                // failure is only logged.
                kotlin.runCatching {
                    findNavController().navigate(screen)
                }.onFailure { it.printStackTrace() }
            }

            // Removing the key stops a recreated fragment from navigating again.
            arguments?.remove("screen")
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.updateTitle()
        presenter.updateAlertsIfNeeded()
        // Sends the UP payload to the first item only.
        binding.rvItems.adapter?.notifyItemChanged(0, UiConstants.Payload.UP)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 2 matches onArmClick; the result must carry both an ArmStatus under "model"
        // and an area id, or it is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            val status = data.getObject<ArmStatus>("model") ?: return
            val areaId = data?.getStringExtra("id") ?: return
            presenter.changeArmStatus(status, areaId)
        }
        if (requestCode == 35 && resultCode == Activity.RESULT_OK) {
            presenter.totalRefresh()
        }
    }

    override fun init(model: MainViewModel) {
        initJob?.cancel()
        // Remaining wait until 200 ms since the last draw. A draw 50 ms ago gives a 150 ms delay;
        // one 300 ms ago gives -100, which is raised to 0 and draws at once.
        val time = (200L - (System.currentTimeMillis() - lastUpdateMillis)).coerceAtLeast(0L)
        if (time == 0L) updateView(model) else initJob = lifecycleScope.launchUI {
            delay(time)
            updateView(model)
        }
    }

    private fun updateView(model: MainViewModel) {
        lastUpdateMillis = System.currentTimeMillis()
        binding.model = model
        // Bindings run right away so the header views hold their new text before constrainTitle
        // measures them.
        binding.executePendingBindings()
        // Notifying every item with the ALL payload lets the adapter do a partial rebind instead
        // of a full rebuild.
        binding.rvItems.adapter?.let { it.notifyItemRangeChanged(0, it.itemCount, UiConstants.Payload.ALL) }
        constrainTitle()
    }

    override fun scrollToTop() {
        lifecycleScope.launchUI {
            delay(250L)
            binding.rvItems.smoothScrollToPosition(0)
        }
    }

    /**
     * showProgress and dismissProgress share the TAG_PROGRESS tag and strategy, so the view state
     * handles them as one command group.
     */
    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun showProgress(mode: ProgressMode) {
        super<MainView>.showProgress(mode)
    }

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun dismissProgress() {
        super<MainView>.dismissProgress()
    }

    override fun showAlert(title: String, msg: String) {
        // Nothing is shown while the fragment has no activity.
        activity?.also { it.showDialog(AlertFragment::class, args = AlertFragment.args(title, msg = msg), tag = TAG_ALERT) }
    }

    override fun showMessageAlert(viewModel: MessageViewModel, args: Bundle?, tag: String) {
        // requireActivity throws if the fragment is detached. The tag comes back in the dialog
        // result, which onMessageReceive matches against.
        requireActivity().showDialog(
            MessageDialog::class,
            args = bundle(
                "model" to viewModel,
                "com.dordatec.gulfstream.dialogs.MessageDialog.KEY_MESSAGE_ARGS" to args
            ),
            tag = tag
        )
    }

    override fun handleAgreementsAndCheckTerminates(list: List<Agreement>) {
        super<MainView>.handleAgreementsAndCheckTerminates(list)
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        super<MainView>.showConnectionError(mode)
    }

    override fun showError(info: ResponseInfo<*>) {
        super<MainView>.showError(info)
    }

    override fun showError(message: String?) {
        super<MainView>.showError(message)
    }

    override fun deactivateFillingButton() {
        // Sends the DEACTIVATE payload to every item.
        binding.rvItems.adapter?.let { it.notifyItemRangeChanged(0, it.itemCount, UiConstants.Payload.DEACTIVATE) }
    }

    override fun logout() {
        super<MainView>.logout()
    }

    override fun showAgreementsIsEmpty() {
        super<MainView>.showAgreementsIsEmpty()
    }

    /**
     * Public entry point also used by the quick-status broadcast receiver and the events flow.
     */
    fun lightweightUpdate(excludeArm: Boolean = false) = presenter.lightweightUpdate(excludeArm = excludeArm)

    fun lightweightUpdateByPeriod() = presenter.lightweightUpdateByPeriod()

    private fun onArmClick(areaId: String?): Boolean {
        // Returns false when a tap is ignored, and true once the arm screen has been launched.
        if (lockActions) return false
        lockActionsTemporarily()
        // Request code 2 routes the chosen status back through onActivityResult.
        showActivity(
            ChangeArmStatusActivity::class,
            bundle("id" to areaId),
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP,
            requestCode = 2
        )
        // Passing zero resources turns off the transition animation.
        activity?.overridePendingTransition(0, 0)
        return true
    }

    private fun onMenuClick(id: Int) {
        if (lockActions) return
        lockActionsTemporarily()
        when (id) {
            R.id.btn_events -> findNavController().navigate(R.id.action_main_to_events)
            R.id.btn_reports -> findNavController().navigate(R.id.action_main_to_reports)
            R.id.btn_instructions -> findNavController().navigate(R.id.action_main_to_instructions)
        }
    }

    private fun onDeviceClick(device: BaseDevice) {
        if (lockActions) return

        // Undetected devices show a snackbar and do not lock actions.
        if (!device.isDetected) {
            activity?.let { it.showSnackbar(R.string.no_device, anchorId = R.id.navigation) }
            return
        }

        lockActionsTemporarily()

        // Routes by device type after a short delay; types with no branch do nothing, though the
        // transition override still runs.
        lifecycleScope.launchUI {
            delay(150L)
            when (device.type) {
                DeviceType.SMART_PLUG -> {
                    activity?.showActivity(
                        ChangePlugStateActivity::class,
                        bundle("serial" to device.serial),
                        Intent.FLAG_ACTIVITY_CLEAR_TOP,
                        -1
                    )
                }
                DeviceType.SMART_LOCK -> {
                    activity?.showActivity(
                        ChangeLockStateActivity::class,
                        bundle("serial" to device.serial),
                        Intent.FLAG_ACTIVITY_CLEAR_TOP,
                        -1
                    )
                }
                DeviceType.AIR_QUALITY_SENSOR -> {
                    findNavController().navigate(R.id.action_main_to_device, bundle("device" to device))
                }
                DeviceType.IP_CAMERA -> {
                    showActivity(LiveActivity::class, bundle("model" to device), Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
                }
                DeviceType.BUNDLE_CAMERA_LOCK -> {
                    // A camera-lock bundle opens live view for its primary container, not for the
                    // bundle itself.
                    showActivity(LiveActivity::class, bundle("model" to (device as BundleCameraLock).primaryContainer), Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
                }
                DeviceType.CAMERA -> {
                    findNavController().navigate(R.id.action_main_to_videos, VideosFragment.args(device as Camera))
                }
                DeviceType.SWITCH -> {
                    activity?.showActivity(
                        ChangeUncertainSwitchStateActivity::class,
                        bundle("serial" to device.serial),
                        Intent.FLAG_ACTIVITY_CLEAR_TOP,
                        -1
                    )
                }
                else -> {
                }
            }
            activity?.overridePendingTransition(0, 0)
        }
    }

    private fun onPinDeviceClick() {
        findNavController().navigate(R.id.action_main_to_configPinDevices)
    }

    private fun onBannerClick(banner: Banner) {
        lifecycleScope.launchHere {
            delay(200L)
            when (banner.code) {
                // Only the planned-visit banner with a non-null transferTo opens a link, with the
                // scroll parameter appended to it.
                BannerType.ENGINEER_PLANNED_VISIT -> banner.transferTo?.also { Utils.openUrl(requireContext(), "$it&scrollToBanner=true") }
                else -> {
                }
            }
        }
    }

    private fun onClosedBannerClick(banner: Banner) {
        // Banners without a code cannot be closed.
        val code = banner.code ?: return
        presenter.closeBanner(code)
    }

    private fun onCancelAlertClick() {
        presenter.cancelAlertSignal()
    }

    private fun onAreaPageChanged(areaId: String?) {
        // Each page change restarts the 3-second timer, so the periodic update runs only once
        // swiping has paused.
        pageJob?.cancel()
        pageJob = lifecycleScope.launchUI {
            delay(3000)
            presenter.lightweightUpdateByPeriod()
        }
    }

    private fun onAlarmClick() {
        findNavController().navigate(R.id.action_main_to_events)
    }

    private fun lockActionsTemporarily() {
        // Each call starts its own 500 ms reset.
        lockActions = true
        lifecycleScope.launchUI {
            delay(500)
            lockActions = false
        }
    }

    private fun onMessageReceive(intent: Intent?) {
        val result = MessageDialogResult.fromIntent(intent) ?: return
        // Reacts only to button 2 of the "devices not ready" dialog.
        if (result.tag != TAG_ANY_DEVICES_IS_NOT_READY || result.buttonId != 2) return

        val serial = result.args?.getString("serial") ?: return

        // Looks up the pending operation for this serial in the first ArmManager's store and
        // reapplies the status it requested, passing true as the third argument.
        val status = DevicesManager.current().devices.filterIsInstance<ArmManager>().firstOrNull()?.store?.operations?.get(serial)?.requestedStatus ?: return
        presenter.changeArmStatus(status, serial, true)
    }

    private fun showDiscovery(type: Int) {
        // Skipped when this hint was already completed, when there is no activity, or when another
        // discovery is on screen.
        if (Settings.completedDiscovery.contains(type)) return
        val activity = activity ?: return
        if (DiscoveryView.isDisplayedNow(activity)) return
        when (type) {
            2 -> {
                val agreementPosition = binding.tvTitle.run {
                    val xy = intArrayOf(0, 0)
                    getLocationInWindow(xy)
                    // The anchor sits one inner-circle radius to the right of the title's left
                    // edge, at its vertical center.
                    PointF(xy[0] + DiscoveryView.innerCircleRadius.toFloat(), xy[1] + this.height / 2f)
                }
                AppUtils.buildDiscovery(activity, R.string.discovery_agreements, type, textAlign = Layout.Alignment.ALIGN_NORMAL).show(agreementPosition)
            }
            4 -> {
                // Type 4 goes to the first arm-area item through a payload; with no such item
                // nothing is shown, but success is still broadcast.
                val itemIndex = presenter.model.items.indexOfFirst { it is ArmViewModel }
                if (itemIndex != -1) {
                    binding.rvItems.adapter?.notifyItemChanged(itemIndex, UiConstants.Payload.SHOW_DISCOVERY)
                }
            }
            else -> return
        }
        activity.sendLocalBroadcast(Intent("com.dordatec.gulfstream.ACTION_SHOW_DISCOVERY_SUCCESS").putExtra("type", type))
    }

    private fun constrainTitle() {
        // The arrow gets 16dp of right padding only when the refresh button is hidden.
        binding.ivArrow.updatePadding(right = if (binding.btnRefresh.visibility == GONE) 16.dp else 0)
        // Measures the header at exactly the screen width with unbounded height so the child
        // widths are current.
        binding.cardHeader.measure(MeasureSpec.makeMeasureSpec(requireContext().resources.displayMetrics.widthPixels, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED)
        var measuredWidth = binding.cardHeader.measuredWidth
        measuredWidth -= binding.tvTitle.getWidthMargins()
        measuredWidth -= binding.tvSubtitle.getWidthMargins()
        // What remains after margins, the arrow and the refresh button is the room left for the
        // two titles.
        measuredWidth -= binding.ivArrow.getMeasureWidthContribution()
        measuredWidth -= binding.btnRefresh.getMeasureWidthContribution()
        val titlesWidth = binding.tvTitle.measuredWidth + binding.tvSubtitle.measuredWidth
        // Columns are used only when a subtitle has width and the titles nearly overflow. With 300
        // available, a 200 title and a 120 subtitle give 320 ≥ 295, so each title gets 150;
        // otherwise both wrap their content.
        val columns = binding.tvSubtitle.measuredWidth > 0 && titlesWidth >= measuredWidth - 5f.dp

        binding.tvTitle.layoutParams = binding.tvTitle.layoutParams.apply { width = if (columns) measuredWidth / 2 else ViewGroup.LayoutParams.WRAP_CONTENT }
        binding.tvSubtitle.layoutParams = binding.tvSubtitle.layoutParams.apply { width = if (columns) measuredWidth / 2 else ViewGroup.LayoutParams.WRAP_CONTENT }
    }

}
