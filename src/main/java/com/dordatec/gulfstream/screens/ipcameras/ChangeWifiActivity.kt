/*
 * Lets the user choose the Wi-Fi network and password a camera should use, prefilled with the
 * phone's current network, and passes them to the presenter. Once fine location is granted and GPS
 * is enabled, it reads the connected SSID, registers a one-shot receiver for scan results and
 * starts a scan. updateWifiInfo draws the screen from currentSSID and currentWifi and runs again
 * after each of them changes. The view callbacks changeWifiBySDK and exit open the power or
 * settings screen with the entered values.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.Permissions
import com.briletec.ui.utils.makeAsButton
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.requestPermissionsCompat
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityChangeWifiBinding
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.presenters.ChangeWifiPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.utils.GpsEnableRequest
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.utils.WifiUtils
import com.dordatec.gulfstream.views.ChangeWifiView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class ChangeWifiActivity : ProtectedActivity2<ActivityChangeWifiBinding>(R.layout.activity_change_wifi), ChangeWifiView {

    companion object {
        private const val TAG_LOCATION = "TAG_LOCATION"
    }

    private val gpsRequest = GpsEnableRequest(this)

    @InjectPresenter
    lateinit var presenter: ChangeWifiPresenter

    /**
     * Re-read from the intent on every access and may be null; providePresenter passes it on
     * unchecked.
     */
    private val ipCamera: IpCamera?
        get() = intent.getObject<IpCamera>("model")

    @ProvidePresenter
    fun providePresenter(): ChangeWifiPresenter {
        return ChangeWifiPresenter(ipCamera)
    }

    private lateinit var wifiManager: WifiManager

    private var currentSSID: String? = null
    private var currentWifi: ScanResult? = null

    /**
     * Unregisters itself after the first delivery, so only one batch of scan results is handled
     * per scan started in onRequestPermissionsResult.
     */
    private val wifiScanReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onWifiListReceived()
            isScanReceiverRegistered = false
            unregisterReceiver(this)
        }
    }

    /**
     * Lets onDestroy unregister only a receiver that is still registered, since Android throws
     * IllegalArgumentException for a receiver that is not.
     */
    private var isScanReceiverRegistered = false

    private var savedSSID: String? = null

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // With the permission granted, the user is also asked to enable GPS; declining it closes
        // the screen.
        if (Permissions.fineLocationAvailable(this)) {
            lifecycleScope.launchHere {
                if (gpsRequest.requestGpsEnable()) {
                    // WifiInfo returns the SSID wrapped in quotes, while ScanResult.SSID has none,
                    // so the quotes are trimmed for the match in onWifiListReceived.
                    currentSSID = wifiManager.connectionInfo.ssid?.trim('\"')
                    // scan results are delivered asynchronously to wifiScanReceiver
                    registerReceiver(wifiScanReceiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
                    isScanReceiverRegistered = true
                    wifiManager.startScan()
                    // Shows the SSID at once, without signal icons, until a matching scan result
                    // arrives.
                    updateWifiInfo()
                } else {
                    finish()
                }
            }
        } else {
            // After a denial, false here means the system will not ask again, so the dialog offers
            // app settings; onAlertResult handles its answer under TAG_LOCATION.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                showDialog(this, AlertFragment::class, AlertFragment.args(
                    messageId = R.string.wifi_permission_critical,
                    aliasPositiveButton = R.string.settings,
                    isCancelOnTouchOutside = true
                ), tag = TAG_LOCATION)
            } else {
                finish()
            }
        }
    }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // Alert dialogs report their buttons through this broadcast, which is routed to
        // onAlertResult.
        receiver({ onAlertResult(AlertResult.fromIntent(it), it) }, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")
        binding.etSsid.makeAsButton { onSsidClick() }
        binding.btnConnect.setOnClickListener { onConnectClick() }

        savedSSID = intent.getStringExtra("ssid").let {
            if (it.isNullOrEmpty()) null else it
        }
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        // Both currentSSID and currentWifi are still null here, so the field shows the unknown
        // text and Connect is disabled.
        updateWifiInfo()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including on return from the Wi-Fi settings opened by onSsidClick;
        // request code 9 is reused when the rationale dialog asks again.
        Permissions(this, 9).apply {
            message = string(R.string.wifi_permission)
            addFineLocation()
            request()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        gpsRequest.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        if (isScanReceiverRegistered) {
            isScanReceiverRegistered = false
            unregisterReceiver(wifiScanReceiver)
        }
        super.onDestroy()
    }

    override fun changeWifiBySDK() {
        showActivity(IpCameraPowerActivity::class, bundle("model" to ipCamera, "ssid" to binding.etSsid.text.toString(), "pass" to binding.etPass.text.toString()), Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
    }

    override fun exit() {
        showActivity(IpCameraSettingsActivity::class, bundle("ssid" to binding.etSsid.text.toString()), Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, -1)
    }

    private fun onWifiListReceived() {
        val wifiResults = wifiManager.scanResults
        // Only an exact SSID match counts; with no match the signal icons stay hidden.
        currentWifi = wifiResults.find { wifi -> wifi.SSID == currentSSID }
        if (currentWifi != null) {
            updateWifiInfo()
        }
    }

    private fun changeSignalState(show: Boolean) {
        binding.apply {
            ivWifi1.isInvisible = !show
            ivWifi2.isInvisible = !show
            ivWifi3.isInvisible = !show
            ivLock.isInvisible = !show
        }
    }

    private fun updateWifiInfo() {
        // Enabled first, so each branch below only has to disable it.
        binding.btnConnect.isEnabled = true
        val wifi = currentWifi
        if (wifi == null) {
            changeSignalState(false)
            // For example, currentSSID null or "" falls through to run, which disables Connect and
            // shows the unknown text.
            binding.etSsid.setText((if (currentSSID.isNullOrEmpty()) null else currentSSID)
                ?: run {
                    binding.btnConnect.isEnabled = false
                    string(R.string.unknown)
                })
        } else {
            changeSignalState(true)
            binding.etSsid.setText(wifi.SSID.replace("\"", ""))
            // A match on an empty SSID leaves the field empty, so Connect stays disabled.
            binding.btnConnect.isEnabled = (binding.etSsid.text?.length ?: 0) > 0
            WifiUtils.showSignal(
                wifi, binding.ivWifi1, binding.ivWifi2, binding.ivWifi3, binding.ivLock
            )
        }
    }

    private fun onAlertResult(result: AlertResult?, intent: Intent?) {
        if (result?.tag == TAG_LOCATION) {
            // The settings button also opens the system app settings, but every button of this
            // dialog closes the screen.
            if (result?.id == DialogInterface.BUTTON_POSITIVE) {
                GulfStreamUtils.openSystemAppSettings(this)
            }
            finish()
        } else if (result?.tag == "TAG_PERMISSIONS_RATIONALE") {
            // Re-requests the permissions named by the rationale dialog with code 9, so the answer
            // again reaches onRequestPermissionsResult; with no list in the intent nothing
            // happens.
            val permissions = intent?.getStringArrayExtra("com.briletec.utils.Permissions.KEY_PERMISSIONS") ?: return
            requestPermissionsCompat(this, permissions, 9)
        }
    }

    private fun onConnectClick() {
        presenter.changeWifi(binding.etSsid.text.toString(), binding.etPass.text.toString())
    }

    private fun onSsidClick() {
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }
}
