/*
 * Lets the user choose a model for a camera being added, then opens the Wi-Fi help screen. The
 * camera info comes from the "model" extra, and its serial builds the presenter, whose view model
 * reaches the layout through init. Tapping next writes the chosen model name into that same info
 * object and forwards it with the request id.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.briletec.ui.decorations.DividerDecoration
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.IpCameraModelsAdapter
import com.dordatec.gulfstream.databinding.ActivityIpCameraModelSelectionBinding
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.presenters.IpCameraModelSelectionPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.viewmodels.IpCameraModelSelectionViewModel
import com.dordatec.gulfstream.views.IpCameraModelSelectionView
import moxy.ktx.moxyPresenter

class IpCameraModelSelectionActivity :
    ProtectedActivity2<ActivityIpCameraModelSelectionBinding>(R.layout.activity_ip_camera_model_selection), IpCameraModelSelectionView {

    /**
     * Read from the intent on every access and -1 when the extra is absent.
     */
    private val requestId: Int
        get() = intent.getIntExtra("id", -1)

    /**
     * Reading ipCameraInfo here forces its lazy parse, so a missing info or null serial throws
     * when the presenter is first created.
     */
    private val presenter by moxyPresenter {
        IpCameraModelSelectionPresenter(
            ipCameraInfo.serial ?: throw IllegalArgumentException("serial must not be null")
        )
    }

    private val ipCameraInfo: IpCameraInfo by lazy {
        intent.getObject("model") as IpCameraInfo? ?: throw IllegalArgumentException("ipCameraInfo must not be null")
    }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // Each adapter callback calls invalidateAll, so every binding expression in the layout is
        // re-evaluated.
        binding.rvItems.adapter = IpCameraModelsAdapter { binding.invalidateAll() }
        binding.rvItems.addItemDecoration(
            DividerDecoration(this, color = android.R.color.transparent, resolveColor = true)
        )
        binding.btnNext.setOnClickListener { onNextClick() }
    }

    override fun init(model: IpCameraModelSelectionViewModel) {
        binding.model = model
    }

    private fun onNextClick() {
        // With nothing selected, model becomes null and the next screen still opens.
        ipCameraInfo.model = presenter.model.getSelected()?.type?.nameText
        showAddScreenByModel(this, requestId, ipCameraInfo)
    }

    companion object {

        /**
         * CLEAR_TOP reuses an AddWifiHelpActivity already in the task and closes the activities
         * above it.
         */
        fun showAddScreenByModel(activity: Activity, requestId: Int, info: IpCameraInfo) {
            showActivity(
                activity,
                AddWifiHelpActivity::class,
                bundle("id" to requestId, "model" to info),
                Intent.FLAG_ACTIVITY_CLEAR_TOP,
                -1
            )
        }
    }
}
