package com.dordatec.gulfstream.screens.ipcameras

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.lechange.opensdk.configwifi.LCOpenSDK_ConfigWifi
import com.lechange.opensdk.media.DeviceInitInfo
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.models.videos.WifiModel
import com.dordatec.gulfstream.presenters.SoftAddPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity
import com.dordatec.gulfstream.views.SoftAddView
import moxy.ktx.moxyPresenter

/**
 * Sound pairing of a camera (IpCameraType.isKuku): after the server confirmed the camera may be
 * added, the phone plays the Wi-Fi network ("wifi") to the camera as a sound signal and looks for
 * the camera on the network; once found, the camera's password is asked (IpCameraPassActivity). Not
 * found: retry, or the trouble-shooter. With "mode" true the camera ("cameraId") only changes its
 * network.
 */
class IpCameraAddingActivity : ProtectedActivity(R.layout.activity_ip_camera_adding), SoftAddView {

    private val requestId get() = intent.getIntExtra("id", -1)
    private val info: IpCameraInfo? get() = intent.getObject("model")
    private val wifi: WifiModel? get() = intent.getObject("wifi")
    private val cameraId get() = intent.getIntExtra("cameraId", -1)
    private val isChangeWifi get() = intent.getBooleanExtra("mode", false)

    private val presenter: SoftAddPresenter by moxyPresenter {
        SoftAddPresenter(info ?: error("IpCameraInfo must not be null"))
    }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        supportActionBar?.title = string(if (isChangeWifi) R.string.wifi_changing else R.string.camera_adding)
        findViewById<ImageView>(R.id.iv_image).setImageDrawable(info?.imageWithIndicator)
        findViewById<View>(R.id.btn_retry).setOnClickListener { startPairing() }
        findViewById<View>(R.id.btn_help).setOnClickListener {
            showActivity(IpCameraSolverActivity::class, bundle("model" to info), flags = Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        receiver({ intent ->
            val result = AlertResult.fromIntent(intent) ?: return@receiver
            if (result.tag == TAG_CRITICAL) finish()
        }, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")

        presenter.token = inState?.getString("token")
        if (presenter.token == null) {
            updateErrorState(false)
            presenter.checkAlreadyBound()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("token", presenter.token)
    }

    override fun onDestroy() {
        LCOpenSDK_ConfigWifi.configWifiStop()
        super.onDestroy()
    }

    /** The camera may be added: the signal is played while the camera is looked for. */
    override fun connectToWifi() = startPairing()

    private fun startPairing() {
        val wifi = wifi ?: return updateErrorState(true)
        LCOpenSDK_ConfigWifi.configWifiStart(info?.serial, wifi.name, wifi.pass)
        presenter.searchDevice()
    }

    override fun nextStep(initInfo: DeviceInitInfo?) {
        LCOpenSDK_ConfigWifi.configWifiStop()
        initInfo ?: return updateErrorState(true)
        // No "wifi" here: the camera is on the network already, so the next screen sets or checks
        // its password directly.
        val args = if (isChangeWifi)
            bundle("model" to info, "token" to presenter.token, "info" to initInfo, "cameraId" to cameraId, "mode" to true)
        else
            bundle("id" to requestId, "model" to info, "token" to presenter.token, "info" to initInfo)
        showActivity(IpCameraPassActivity::class, args, Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
        finish()
    }

    override fun updateErrorState(active: Boolean) {
        if (active) LCOpenSDK_ConfigWifi.configWifiStop()
        findViewById<View>(R.id.pb_progress).visibility = if (active) View.GONE else View.VISIBLE
        findViewById<View>(R.id.tv_error).visibility = if (active) View.VISIBLE else View.GONE
        findViewById<View>(R.id.btn_retry).visibility = if (active) View.VISIBLE else View.GONE
        findViewById<View>(R.id.btn_help).visibility = if (active) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_message).text = if (active) "" else string(R.string.sound_pairing_progress)
    }

    override fun showCriticalError(msg: String) {
        showDialog(AlertFragment::class, AlertFragment.args(caption = msg), TAG_CRITICAL)
    }

    companion object {
        private const val TAG_CRITICAL = "TAG_CRITICAL"
    }
}
