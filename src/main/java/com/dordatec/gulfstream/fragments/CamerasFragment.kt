/*
 * Shows the account's cameras in a RecyclerView whose content comes from a Moxy-injected
 * CamerasPresenter, which calls back through the CamerasView methods to bind the model, refresh
 * single rows, set the empty state or show a debt notice. Callbacks registered in onCreate under
 * action strings trigger a reload, a fee lookup or a discovery hint. The reload flag is taken from
 * the arguments in onActivityCreated and consumed in onResume. onResume also refreshes previews
 * and opens a requested camera. Results from activities launched elsewhere come back as request
 * codes that lead to presenter calls.
 */
package com.dordatec.gulfstream.fragments

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.briletec.navigation.findNavView
import com.briletec.ui.utils.dpToPx
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.string
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.CamerasAdapter
import com.dordatec.gulfstream.databinding.FragmentCamerasBinding
import com.dordatec.gulfstream.decorations.BottomMarginDecoration
import com.dordatec.gulfstream.decorations.TopMarginDecoration
import com.dordatec.gulfstream.decorators.EmptyDecoration
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.devices.BundleCameraLock
import com.dordatec.gulfstream.models.devices.manager.PhotoSensorManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.devices.manager.core.currentDevices
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.payments.DebtModel
import com.dordatec.gulfstream.models.payments.DebtType
import com.dordatec.gulfstream.models.promos.MarketingCampaign
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.presenters.CamerasPresenter
import com.dordatec.gulfstream.presenters.PromosPresenter
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.screens.ipcameras.QrCodeReaderActivity
import com.dordatec.gulfstream.screens.payment.DebtActivity
import com.dordatec.gulfstream.viewmodels.CameraViewModel
import com.dordatec.gulfstream.viewmodels.CamerasViewModel
import com.dordatec.gulfstream.viewmodels.IpCloudViewModel
import com.dordatec.gulfstream.views.CamerasView
import moxy.presenter.InjectPresenter

class CamerasFragment : ToolbarFragment2<FragmentCamerasBinding>(R.layout.fragment_cameras), CamerasView {

    private var menuItemAdd: MenuItem? = null

    companion object {
        /**
         * Shared by every instance of this fragment. It is set from the "reload" argument and
         * cleared when a reload runs, so onResume reloads at most once per request.
         */
        var reloadAfterResume = false
    }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        // Clearing the flag first stops the next onResume from reloading again right after this
        // reload.
        receiver({ reloadAfterResume = false; presenter.reload() }, "com.dordatec.gulfstream.ACTION_RELOAD_CAMERAS")
        receiver({ presenter.loadFeeDetails() }, "com.dordatec.gulfstream.ACTION_ENABLE_IP_CLOUD")
        receiver({ showDiscovery() }, "com.dordatec.gulfstream.ACTION_TRY_SHOW_DISCOVERY")
    }

    private lateinit var emptyDecoration: EmptyDecoration

    @InjectPresenter
    lateinit var presenter: CamerasPresenter

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)

        binding.run {

            srlCameras.setOnRefreshListener { presenter.reload(true) }

            val context = requireContext()

            emptyDecoration = EmptyDecoration(context, R.layout.item_simple_empty).apply {
                this.textView(R.id.tv_message)
                // Items that are IpCloudViewModel match this rule and are excluded by the empty
                // decoration.
                excludeRules = { it is IpCloudViewModel }
            }

            // The adapter starts with an empty list. Its callbacks pass banner removal and
            // detection toggles to the presenter and banner clicks to onIpBannerClick.
            rvCameras.adapter = CamerasAdapter(context, arrayListOf(), presenter::removeIpCameraBanner, this@CamerasFragment::onIpBannerClick, presenter::changeDetectionEnabled)
            rvCameras.addItemDecoration(TopMarginDecoration(8f.dpToPx()))
            rvCameras.addItemDecoration(BottomMarginDecoration(4f.dpToPx()))
        }

        // The argument is removed after it is read, so it is applied only once. For example,
        // {reload=true} sets the flag, and the next onResume reloads and clears it.
        reloadAfterResume = arguments?.getBoolean("reload", false) ?: false
        arguments?.remove("reload")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater)
    {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.add, menu)

        menuItemAdd =  menu.findItem(R.id.action_add)?.apply {
            // The add action is visible only when the current panel supports ADD_NEW_IP_CAMERA.
            isVisible = currentPanel().support(OperationType.ADD_NEW_IP_CAMERA)
        }
    }

    override fun onResume() {
        super.onResume()

        binding.toolbar.title = currentAgreement().name
        checkNeedShowCamera()

        binding.rvCameras.adapter?.apply {
            // The PREVIEW payload rebinds only the preview part of each bound row. When itemCount
            // is 0 nothing is notified, but the calls below still run.
            notifyItemRangeChanged(0, itemCount, UiConstants.Payload.PREVIEW)
            if (reloadAfterResume) {
                reloadAfterResume = false
                presenter.reload()
            }
            presenter.checkContractStateChanged()
            currentDevices().camerasGroup.reloadLiveDevicesByPeriod()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_add) {
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing QR reader in the task by finishing the
            // activities above it.
            showActivity(QrCodeReaderActivity::class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // For codes 5 and 6, the photo sensor manager is marked to fetch actual cameras before
            // the reload. If no such manager exists, the safe cast yields null and only the reload
            // runs.
            5, 6 -> {
                (DevicesManager.current().devices.firstOrNull { it is PhotoSensorManager } as? PhotoSensorManager)
                        ?.apply { needCallActualCameras = true }
                presenter.reload()
            }
            27 -> {
                // Nothing happens if there is no result data or it has no "model" extra.
                val ipCamera = data?.getObject<IpCamera>("model") ?: return
                presenter.changeIpCamera(ipCamera)
            }
            44 -> presenter.reload()
        }
    }

    override fun init(model: CamerasViewModel) {
        binding.model = model
        binding.rvCameras.adapter?.apply {
            // The new model is bound first, then every row is rebound with the ALL payload.
            notifyItemRangeChanged(0, itemCount, UiConstants.Payload.ALL)
        }
    }

    override fun updateEmptyView(imageId: Int, message: String) {
        emptyDecoration.drawable(imageId)
        emptyDecoration.text = message
        binding.rvCameras.run {
            // Removing before adding keeps one copy of the decoration, since RecyclerView does not
            // check for duplicates when one is added.
            removeItemDecoration(emptyDecoration)
            addItemDecoration(emptyDecoration)
        }
    }

    override fun updateItem(index: Int) {
        val adapter = (binding.rvCameras.adapter as? CamerasAdapter) ?: return
        // The presenter's item index is mapped to an adapter position before notifying.
        adapter.notifyItemChanged(adapter.toNotifyPosition(index), UiConstants.Payload.ALL)
    }

    override fun showDebt(total: Float) {
        activity?.let {
            // A debt with id 0 and type WHITE is built for the current agreement, using the total
            // passed in by the presenter.
            val debt = DebtModel(
                    0,
                    DebtType.WHITE,
                    currentAgreement().id,
                    getString(R.string.cloud_three_days_payment_required),
                    total,
                    null,
                    null,
                    null,
                    string(R.string.cloud_three_days_abilities),
                    string(R.string.value_to_payment))

            DebtActivity.processDebtNotification(it, debt, true)
        }
    }

    private fun onIpBannerClick(promo: MarketingCampaign) {
        // Switches to the "more" tab, resets it to its root, then opens promos. It stops there if
        // there is no controller or no UI model can be built for this campaign.
        findNavView()?.selectTab(R.navigation.nav_more)
        findNavView()?.popCurrentToRoot()
        findNavView()?.currentNavController?.navigate(R.id.action_more_to_promos)
        val navController = findNavView()?.currentNavController ?: return
        val uiModel = PromosPresenter.buildIpCameraPromo(promo) ?: return
        navController.navigate(PromosFragmentDirections.actionPromosToPromo(uiModel))
    }

    private fun showDiscovery() {
        // Finds the first camera row whose device is a BundleCameraLock. If there is none, the
        // index is -1 and nothing is notified.
        val position = presenter.model.items.indexOfFirst { (it as? CameraViewModel)?.device is BundleCameraLock }
        if (position != -1) binding.rvCameras.adapter?.notifyItemChanged(position, UiConstants.Payload.SHOW_DISCOVERY)
    }

    private fun checkNeedShowCamera() {
        // The key check is needed because getInt returns 0 for a missing key. A title is also
        // required. Only cameraId is removed, so coming back here does not reopen the video
        // screen.
        if (arguments?.containsKey("cameraId") != true) return
        val cameraId = arguments?.getInt("cameraId") ?: return
        val title = arguments?.getString("title") ?: return
        arguments?.remove("cameraId")

        findNavController().navigate(R.id.action_cameras_to_videos, VideosFragment.args(cameraId, title, null))
    }
}
