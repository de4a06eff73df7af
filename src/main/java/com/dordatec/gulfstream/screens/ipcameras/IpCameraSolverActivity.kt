/*
 * Lets the user pick which indicator light the IP camera shows and routes the flow from that
 * choice. A radio group holds the light states, and each check change re-evaluates the data
 * binding, whose model the presenter supplies through init. Next either returns to
 * WifiPassActivity or moves on to IpCameraPowerActivity, and Back also leads to WifiPassActivity.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.content.Intent
import android.os.Bundle
import android.widget.RadioButton
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityIpCameraSolverBinding
import com.dordatec.gulfstream.models.ipcameras.IpCameraSolverModel
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.presenters.IpCameraSolverPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.screens.utils.BaseHelpActivity
import com.dordatec.gulfstream.views.IpCameraSolverView
import moxy.presenter.InjectPresenter

class IpCameraSolverActivity: ProtectedActivity2<ActivityIpCameraSolverBinding>(R.layout.activity_ip_camera_solver), IpCameraSolverView {

    /**
     * Re-read on each access; null if the "model" extra is missing.
     */
    private val info get() = intent.getObject("model") as IpCameraInfo?

    @InjectPresenter
    lateinit var presenter: IpCameraSolverPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val indicator = binding.rgIndicator
        // Only children that are RadioButtons get a listener, so other views in the group are
        // skipped.
        for (index in 0 until indicator.childCount) {
            (indicator.getChildAt(index) as? RadioButton)?.setOnCheckedChangeListener { _, _ ->
                binding.invalidateAll()
            }
        }

        binding.btnHelp.setOnClickListener {
            showActivity(BaseHelpActivity::class, bundle("model" to R.array.ip_cameras_help), flags = Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        binding.btnNext.setOnClickListener {
            onNextClick()
        }

        // The image comes from the model's errorImage.
        binding.ivImage.setImageDrawable(info?.errorImage)
    }

    /**
     * super is not called, so Back does not just finish this screen; with CLEAR_TOP and SINGLE_TOP
     * an existing WifiPassActivity lower in the task gets the intent and the screens above it
     * close.
     */
    override fun onBackPressed() {
        showActivity(WifiPassActivity::class, flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }

    /**
     * Called by the presenter; setting the model lets the layout's binding expressions use it.
     */
    override fun init(model: IpCameraSolverModel) = binding.setModel(model)

    // region [ private ]

    private fun onNextClick() {
        // With nothing checked the id is -1, which matches no branch, so Next does nothing.
        when(binding.rgIndicator.checkedRadioButtonId) {
            R.id.rb_flash_red, R.id.rb_flash_green -> onBackPressed()
            // The camera info is forwarded under the key "info".
            R.id.rb_glow_red -> showActivity(IpCameraPowerActivity::class, bundle("info" to info), flags = Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }

    // endregion [ private ]

}
