/*
 * Shows the IP camera reset help screen, with an image from the IpCameraInfo passed in the intent
 * under "model" and a button that opens BaseHelpActivity with the ip_cameras_help array resource.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.content.Intent
import android.os.Bundle
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityIpCameraResetHelpBinding
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.presenters.IpCameraResetHelpPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.screens.utils.BaseHelpActivity
import com.dordatec.gulfstream.views.IpCameraResetHelpView
import moxy.presenter.InjectPresenter

class IpCameraResetHelpActivity: ProtectedActivity2<ActivityIpCameraResetHelpBinding>(R.layout.activity_ip_camera_reset_help), IpCameraResetHelpView {

    /**
     * Read from the intent on every access, not cached; null when the extra is absent, while a
     * non-null object of another type throws ClassCastException.
     */
    private val info get() = intent.getObject("model") as IpCameraInfo?

    @InjectPresenter
    lateinit var presenter: IpCameraResetHelpPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no model the image view simply gets a null drawable.
        binding.ivImage.setImageDrawable(info?.infoImage)

        binding.btnHelp.setOnClickListener {
            // CLEAR_TOP reuses a BaseHelpActivity already in the task, finishing screens above it,
            // instead of stacking a new copy.
            showActivity(BaseHelpActivity::class, bundle("model" to R.array.ip_cameras_help), flags = Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }

}
