/*
 * Runs the step of joining a camera's own Wi-Fi network, both when adding a camera and when
 * changing its Wi-Fi, then hands off to the camera password screen. On create it restores the
 * token and error flag, asks the presenter to check binding only when no token exists, and listens
 * for alert results. The presenter drives it through the view methods: connectToWifi starts
 * WifiConnector, whose callback either starts device search or switches to error state, and
 * nextStep opens IpCameraPassActivity and closes this screen. In error state a coroutine polls
 * every three seconds for a manual join. onResume restarts that poll and onPause cancels it.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.briletec.ui.controls.ProgressDrawable
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.briletec.utils.launchUI
import com.lechange.opensdk.media.DeviceInitInfo
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivitySoftAddBinding
import com.dordatec.gulfstream.models.ipcameras.IpCameraType
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.models.videos.WifiModel
import com.dordatec.gulfstream.presenters.SoftAddPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.utils.WifiConnector
import com.dordatec.gulfstream.views.SoftAddView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import moxy.ktx.moxyPresenter

class SoftAddActivity : ProtectedActivity2<ActivitySoftAddBinding>(R.layout.activity_soft_add), SoftAddView {
    /**
     * True while the manual-connection UI is shown. It is saved under "mode" in
     * onSaveInstanceState and read back in onCreate.
     */
    private var errorState = false
    /**
     * The running poll coroutine. It is cancelled before each restart and on pause, so no two
     * polls run at once.
     */
    private var customJob: Job? = null
    /**
     * The callback hops onto the UI coroutine before touching the presenter or views. Success
     * starts device search, and failure switches the screen into error state.
     */
    private val wifiConnector = WifiConnector(this) { connected ->
        lifecycleScope.launchUI {
            if (connected) presenter.searchDevice()
            else updateErrorState(true)
        }
    }

    /**
     * These extras are re-read from the launching intent on every access. When an extra is absent,
     * the default is -1 or false.
     */
    private val requestId get() = intent.getIntExtra("id", -1)
    private val info: IpCameraInfo? get() = intent.getObject("model")
    private val wifi: WifiModel? get() = intent.getObject("wifi")
    private val cameraId get() = intent.getIntExtra("cameraId", -1)
    /**
     * An intent "mode" of true means the Wi-Fi of an existing camera is being changed. It picks
     * the title and decides which extras nextStep forwards. This is unrelated to the saved-state
     * "mode" key, which holds errorState.
     */
    private val isChangeWifi get() = intent.getBooleanExtra("mode", false)

    /**
     * The "model" extra is required. Without it, error() throws IllegalStateException when the
     * presenter is created.
     */
    internal val presenter: SoftAddPresenter by moxyPresenter {
        SoftAddPresenter(info ?: error("IpCameraInfo must not be null"))
    }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        supportActionBar?.title = string(if (isChangeWifi) R.string.wifi_changing else R.string.camera_adding)
        presenter.token = inState?.getString("token")
        // A token restored from saved state skips the bound check. On a fresh start the token is
        // null, so the check runs.
        if (presenter.token == null) presenter.checkAlreadyBound()
        // Alert results delivered for this action string are passed to onAlertResult. A null
        // intent or an unparsable result is ignored.
        receiver(
                { result: Intent? -> result?.let { AlertResult.fromIntent(it)?.let(::onAlertResult) } },
                "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT"
        )

        // The restored error flag wins. On a fresh start errorState is false, so the progress UI
        // is shown.
        updateErrorState(inState?.getBoolean("mode") ?: this.errorState)
        binding.ivPhoto.setImageDrawable(drawable(
                if (info?.type == IpCameraType.DB11) R.drawable.doorbell_wifi
                else R.drawable.look2_wifi)
        )
        binding.ivProgress.setImageDrawable(ProgressDrawable(binding.ivProgress).apply { start() })
        binding.btnAboutPass.setOnClickListener {
            showActivity(IpWifiPassHelpActivity::class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
        }
        // Opens the system Wi-Fi settings screen directly by component. If that activity is
        // missing, it falls back to the generic Wi-Fi settings action.
        binding.btnCustom.setOnClickListener {
            try {
                startActivity(Intent(Intent.ACTION_MAIN).apply {
                    component = ComponentName("com.android.settings", "com.android.settings.wifi.WifiSettings")
                })
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        startCustomConnectionMonitoring()
    }

    override fun onPause() {
        super.onPause()
        customJob?.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("token", presenter.token)
        outState.putBoolean("mode", errorState)
    }

    override fun onBackPressed() {
        // Leaving by back also drops the connection to the camera's network.
        super.onBackPressed()
        WifiConnector.disconnect()
    }

    /**
     * Changing Wi-Fi forwards cameraId and mode=true, while adding forwards the request id
     * instead. Both paths pass the token, device init info, model and wifi.
     */
    override fun nextStep(initInfo: DeviceInitInfo?) {
        if (isChangeWifi) {
            showActivity(
                    IpCameraPassActivity::class,
                    bundle(
                            "model" to info,
                            "token" to presenter.token, "info" to initInfo, "wifi" to wifi,
                            "cameraId" to cameraId, "mode" to true
                    ),
                    Intent.FLAG_ACTIVITY_CLEAR_TOP, -1
            )
        } else {
            showActivity(
                    IpCameraPassActivity::class,
                    bundle(
                            "id" to requestId, "model" to info,
                            "token" to presenter.token, "info" to initInfo, "wifi" to wifi
                    ),
                    Intent.FLAG_ACTIVITY_CLEAR_TOP, -1
            )
        }
        // Finishing keeps this screen off the back stack after the hand-off.
        finish()
    }

    override fun connectToWifi() {
        // A missing SSID becomes an empty string, while the password may stay null.
        wifiConnector.connect(info?.ssid.orEmpty(), info?.wifiPass)
    }

    override fun updateErrorState(active: Boolean) {
        errorState = active
        if (active) {
            // Polling starts here as well, so a manual join is caught without waiting for a pause
            // and resume.
            startCustomConnectionMonitoring()
            (binding.ivProgress.drawable as? Animatable)?.stop()
            binding.ivProgress.visibility = View.GONE
            binding.tvError.visibility = View.VISIBLE
            // The password-help button shows only when the model marks a password as required.
            binding.btnAboutPass.visibility = if (info?.wifiPassRequired == true) View.VISIBLE else View.GONE
            binding.btnCustom.visibility = View.VISIBLE
            binding.tvMessage.text = string(R.string.auto_connect_error_descr_template, info?.ssid.orEmpty())
        } else {
            // Leaving error state stops polling. A new ProgressDrawable is set because the old one
            // was stopped.
            customJob?.cancel()
            binding.ivProgress.visibility = View.VISIBLE
            binding.ivProgress.setImageDrawable(ProgressDrawable(binding.ivProgress).apply { start() })
            binding.tvError.visibility = View.GONE
            binding.btnAboutPass.visibility = View.GONE
            binding.btnCustom.visibility = View.GONE
            binding.tvMessage.text = string(R.string.connecting_to_device_wifi)
        }
    }

    override fun showCriticalError(msg: String) {
        showDialog(AlertFragment::class, AlertFragment.args(caption = msg), TAG_CRITICAL)
    }

    private fun startCustomConnectionMonitoring() {
        customJob?.cancel()
        // Polling runs only in error state; otherwise the job just stays cancelled.
        if (errorState) {
            // Poll every 3 seconds until the device's Wi-Fi network is joined manually
            customJob = lifecycleScope.launchUI {
                while (true) {
                    // Once the network is joined, device search starts and the loop ends. Being in
                    // lifecycleScope, the loop also ends when the activity is destroyed.
                    if (wifiConnector.isAlreadyConnected(info?.ssid.orEmpty())) {
                        presenter.searchDevice()
                        return@launchUI
                    }
                    delay(3000)
                }
            }
        }
    }

    private fun onAlertResult(result: AlertResult) {
        // Only the critical-error dialog's result disconnects and closes the screen; any other tag
        // is ignored.
        if (result.tag == TAG_CRITICAL) {
            WifiConnector.disconnect()
            finish()
        }
    }

    companion object {
        private const val TAG_CRITICAL = "TAG_CRITICAL"
    }
}
