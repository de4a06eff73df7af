/*
 * Shows a full-screen promo banner whose content is a PromoModel pushed by the Moxy presenter
 * through init. Closing the dialog, tapping the background, or the presenter calling exit all
 * dismiss it. The "more" button dismisses it and walks the navigation stack to that promo's detail
 * screen. showIfNeeded is the entry point, gating the dialog on two Settings flags.
 */
package com.dordatec.gulfstream.dialogs

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.navigation.findNavView
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.controls.ProgressView
import com.briletec.ui.utils.showDialog
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.DialogIpCameraBannerBinding
import com.dordatec.gulfstream.fragments.PromosFragmentDirections
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.promos.PromoModel
import com.dordatec.gulfstream.presenters.IpCameraBannerPresenter
import com.dordatec.gulfstream.views.IpCameraBannerView
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import moxy.viewstate.strategy.StateStrategyType

class IpCameraBannerDialog : MvpAppCompatDialogFragment(), IpCameraBannerView {

    private lateinit var binding: DialogIpCameraBannerBinding

    private val presenter by moxyPresenter { IpCameraBannerPresenter() }

    override fun onCreateDialog(inState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.DialogSolid_WindowTransparent_NoShadow_MatchParent)
            .apply {
                window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                val inflater = LayoutInflater.from(requireContext())
                // If binding fails, the bare dialog is returned with no content view and no click
                // listeners, so later calls that touch binding would fail.
                binding = DataBindingUtil.bind<DialogIpCameraBannerBinding>(inflater.inflate(R.layout.dialog_ip_camera_banner, null))
                    ?: return this
                setContentView(binding.root)
                binding.btnClose.setOnClickListener { dismissAllowingStateLoss() }
                binding.btnMore.setOnClickListener { onMoreClick() }
                // The root covers the whole window, so any tap outside the buttons closes the
                // banner.
                binding.root.setOnClickListener { dismissAllowingStateLoss() }
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The match-parent layout is applied again once the dialog exists, in addition to the call
        // inside onCreateDialog.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun showProgress(mode: ProgressMode) {
        ProgressView.show(this, mode, progressView = binding.progressView)
    }

    /**
     * The progress command uses the TAG_PROGRESS tag under AddToEndSingleByTagStateStrategy, which
     * governs how it is kept in the Moxy view state.
     */
    @StateStrategyType(AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun dismissProgress() {
        super<IpCameraBannerView>.dismissProgress()
    }

    /**
     * This replaces DialogFragment.dismiss, so a dismiss() call only hides the progress view and
     * leaves the dialog open; closing goes through dismissAllowingStateLoss instead.
     */
    override fun dismiss() {
        ProgressView.dismiss(this, progressView = binding.progressView)
    }

    override fun init(model: PromoModel) {
        binding.model = model
    }

    override fun exit() {
        dismissAllowingStateLoss()
    }

    /**
     * Steps run in order: select the "more" tab, reset it to its root, open the promos list, then
     * open this promo. Each step is skipped when findNavView or its controller is null, and a null
     * model stops after the promos list.
     */
    private fun onMoreClick() = lifecycleScope.launchHere {
        dismissAllowingStateLoss()
        findNavView()?.selectTab(R.navigation.nav_more)
        findNavView()?.popCurrentToRoot()
        findNavView()?.currentNavController?.navigate(R.id.action_more_to_promos)
        findNavView()?.currentNavController?.navigate(PromosFragmentDirections.actionPromosToPromo(binding.model ?: return@launchHere))
    }

    companion object {
        fun showIfNeeded(activity: Activity) {
            // The show flag is cleared before showing, so it displays once per time the flag is
            // set. The viewed flag is only read here.
            if (Settings.shouldShowIpFullBanner && !Settings.isIpFullBannerAlreadyViewed) {
                Settings.shouldShowIpFullBanner = false
                activity.showDialog<IpCameraBannerDialog>()
            }
        }
    }
}
