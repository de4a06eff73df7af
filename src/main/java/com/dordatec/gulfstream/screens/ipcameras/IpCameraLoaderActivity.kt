/*
 * Bridges from an IP camera id to the live view. The presenter is built from the "id" and
 * "panelId" extras and calls back either showIpLive with a camera or exit. Both callbacks start a
 * new task with CLEAR_TASK, so this screen and everything beneath it are discarded.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.content.Intent
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityIpCameraLoaderBinding
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.presenters.IpCameraLoaderPresenter
import com.dordatec.gulfstream.screens.LoginActivity
import com.dordatec.gulfstream.screens.ToolbarActivity2
import com.dordatec.gulfstream.views.IpCameraLoaderView
import moxy.ktx.moxyPresenter

class IpCameraLoaderActivity :
    ToolbarActivity2<ActivityIpCameraLoaderBinding>(R.layout.activity_ip_camera_loader), IpCameraLoaderView {

    private val presenter by moxyPresenter {
        // Missing extras reach the presenter as -1 unchanged.
        IpCameraLoaderPresenter(intent.getIntExtra("id", -1), intent.getIntExtra("panelId", -1))
    }

    override fun showIpLive(ipCamera: IpCamera) {
        // The live screen's panelId comes from the presenter's transmitterId rather than from this
        // intent, while objectId is forwarded from the intent with a -1 default.
        showActivity(
            this, LiveActivity::class, bundle(
                "model" to ipCamera,
                "objectId" to intent.getIntExtra("objectId", -1),
                "panelId" to presenter.transmitterId
            ), Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, -1
        )
    }

    override fun exit() {
        // The login screen gets a nested "params" bundle whose "tab" selects the video tab.
        val bundle = bundle(
            "params" to bundle(
                "tab" to R.id.action_video
            )
        )
        showActivity(this, LoginActivity::class, bundle, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, -1)
    }
}
