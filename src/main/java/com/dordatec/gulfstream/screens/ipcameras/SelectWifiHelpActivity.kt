/*
 * Shows a Wi-Fi help screen for an IP camera and forwards the camera and network name it was
 * launched with to ChangeWifiActivity when the change button is tapped.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.content.Intent
import android.os.Bundle
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivitySelectWifiHelpBinding
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.presenters.SelectWifiHelpPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.views.SelectWifiHelpView
import moxy.presenter.InjectPresenter

class SelectWifiHelpActivity : ProtectedActivity2<ActivitySelectWifiHelpBinding>(R.layout.activity_select_wifi_help),
    SelectWifiHelpView {

    @InjectPresenter
    lateinit var presenter: SelectWifiHelpPresenter

    /**
     * Re-read from the launching intent on every access under the key "model"; null when the
     * intent or the extra is missing.
     */
    private val ipCamera: IpCamera?
        get() = intent?.getObject("model")

    private val ssid: String?
        get() = intent?.getStringExtra("ssid")

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        binding.btnChange.setOnClickListener {
            // Passes both values on under the same keys, even when null; FLAG_ACTIVITY_CLEAR_TOP
            // brings back an existing ChangeWifiActivity in the task and clears the activities
            // above it.
            showActivity(
                ChangeWifiActivity::class,
                bundle("model" to ipCamera, "ssid" to ssid),
                Intent.FLAG_ACTIVITY_CLEAR_TOP,
                -1
            )
        }
    }
}
