/*
 * Shown when a camera could not be reached, with a retry action and a help action. isChangeWifi is
 * derived from the extras, not read from a flag: it is true only when a camera object and a
 * non-empty ssid were both passed. In that mode the title and button texts change, and retry
 * reopens the matching add flow with the new Wi-Fi credentials. Otherwise retry goes back to the
 * Wi-Fi password screen.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.content.Intent
import android.os.Bundle
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityIpCameraPowerBinding
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.models.videos.WifiModel
import com.dordatec.gulfstream.presenters.IpCameraPowerPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.screens.utils.BaseHelpActivity
import com.dordatec.gulfstream.views.IpCameraPowerView
import moxy.presenter.InjectPresenter

class IpCameraPowerActivity : ProtectedActivity2<ActivityIpCameraPowerBinding>(R.layout.activity_ip_camera_power),
    IpCameraPowerView {

    @InjectPresenter
    lateinit var presenter: IpCameraPowerPresenter

    /**
     * Like the other getters, this reads the intent on every access and is null when the extra is
     * missing.
     */
    private val ipCamera get() = intent.getObject<IpCamera>("model")

    private val ssid get() = intent.getStringExtra("ssid")

    private val pass get() = intent.getStringExtra("pass")

    private val info get() = intent.getObject<IpCameraInfo>("info")

    /**
     * A null ssid or an empty ssid both give false, for example "" → false and "Home" with a
     * camera → true.
     */
    private val isChangeWifi get() = ipCamera != null && ssid?.isNotEmpty() == true

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        binding.btnRetry.setOnClickListener { onRetryClick() }
        binding.btnHelp.setOnClickListener { onHelpClick() }

        if (isChangeWifi) {
            binding.tvTitle.text = string(R.string.wifi_change_error)
            binding.btnRetry.text = string(R.string.next)
            supportActionBar?.title = string(R.string.wifi_changing)
        }

        // The camera's own error image is preferred, then the one from the "info" extra. If both
        // are missing, the drawable is null.
        binding.ivImage.setImageDrawable(ipCamera?.getErrorImage() ?: info?.errorImage)
    }

    private fun onRetryClick() {
        // In change mode, both branches pass "mode" = true plus "cameraId" and "wifi". These are
        // the same keys IpCameraPassActivity reads as isChangeWifi, cameraId and wifi.
        if (!isChangeWifi) showActivity(WifiPassActivity::class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, -1)
        else {
            // A camera type that is neither Kuku nor Wi-Fi station matches no branch, so retry
            // then does nothing.
            if (ipCamera?.getCameraType()?.isKuku == true) {
                showActivity(
                    IpCameraAddingActivity::class,
                    bundle(
                        "model" to IpCameraInfo(ipCamera?.serialNumber, ipCamera?.model),
                        "mode" to true,
                        "cameraId" to ipCamera?.id,
                        "wifi" to WifiModel(ssid, pass)
                    ),
                    Intent.FLAG_ACTIVITY_CLEAR_TOP,
                    -1
                )
            } else if (ipCamera?.getCameraType()?.isWifiStation == true) {
                // Wi-Fi station cameras go through SoftAddActivity instead of
                // IpCameraAddingActivity, with the same extras.
                showActivity(
                    SoftAddActivity::class,
                    bundle(
                        "model" to IpCameraInfo(ipCamera?.serialNumber, ipCamera?.model),
                        "mode" to true,
                        "cameraId" to ipCamera?.id,
                        "wifi" to WifiModel(ssid, pass)
                    ),
                    Intent.FLAG_ACTIVITY_CLEAR_TOP,
                    -1
                )
            }
        }
    }

    /**
     * The help screen receives the resource id of R.array.ip_cameras_help, not the array contents.
     */
    private fun onHelpClick() {
        showActivity(
            BaseHelpActivity::class,
            bundle("model" to R.array.ip_cameras_help),
            Intent.FLAG_ACTIVITY_CLEAR_TOP,
            -1
        )
    }
}
