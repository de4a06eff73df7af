/*
 * Shows which Wi-Fi network the IP camera setup uses and, once a scan finds it, its signal
 * strength. onCreate fetches the WifiManager, hides the signal icons, fills in the SSID text and
 * asks for fine location with request code 9. When the permission result arrives and location is
 * available, a scan-results receiver is registered and a scan started. Each broadcast stores the
 * results in scanResult, and updateWifiSignal looks for the current SSID there to reveal and set
 * the icons. onDestroy unregisters the receiver.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import com.briletec.ui.utils.Permissions
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityIpCameraWifiBinding
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.presenters.IpCameraWifiPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.utils.WifiUtils
import com.dordatec.gulfstream.views.IpCameraWifiView
import moxy.presenter.InjectPresenter

class IpCameraWifiActivity: ProtectedActivity2<ActivityIpCameraWifiBinding>(R.layout.activity_ip_camera_wifi), IpCameraWifiView {

    /**
     * Both getters re-read the intent on each use, so they reflect the intent currently set on the
     * activity.
     */
    private val ipCamera get() = intent?.getObject("model") as IpCamera?

    private val ssid get() = intent?.getStringExtra("ssid")

    @InjectPresenter
    lateinit var presenter: IpCameraWifiPresenter

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Checks the current permission state rather than requestCode or grantResults, so every
        // result that leaves fine location granted registers the receiver and starts another scan.
        if (Permissions.fineLocationAvailable(this)) {
            registerReceiver(wifiScanReceiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
            wifiManager?.startScan()
        }
    }

    private val wifiScanReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                WifiManager.SCAN_RESULTS_AVAILABLE_ACTION -> {
                    // Replaces any earlier list with the latest results before matching.
                    scanResult = wifiManager?.scanResults
                    updateWifiSignal()
                }
            }
        }
    }

    /**
     * Assigned in onCreate; the receiver and the permission callback read it only after that.
     */
    private var wifiManager: WifiManager? = null

    private var scanResult: List<ScanResult>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        wifiManager = applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager

        // INVISIBLE keeps the icons' layout space, so nothing shifts when they appear.
        changeSignalState(false)

        binding.tvWifi.text = ssid ?: string(R.string.not_recognized)
        // An empty SSID counts as no connection: with "" the name line is blank, because the elvis
        // operator replaces only null, and the status reads has_no_connection.
        binding.tvConnected.setText(if (ssid == null || ssid!!.isEmpty()) R.string.has_no_connection else R.string.connected)

        binding.btnChange.setOnClickListener {
            // The camera and SSID are passed on so the next screen gets the same data.
            showActivity(SelectWifiHelpActivity::class, bundle("model" to ipCamera, "ssid" to ssid), Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        Permissions(this, 9).apply {
            addFineLocation()
            request()
        }
    }

    private fun updateWifiSignal() {
        // Exact, case-sensitive match against the first result with that SSID; with no match the
        // icons stay hidden until a later scan finds it.
        scanResult?.find { it.SSID == ssid }?.let {
            changeSignalState(true)
            WifiUtils.showSignal(it, binding.ivWifi1, binding.ivWifi2, binding.ivWifi3, binding.ivLock)
            // Cleared after a match so a repeat call without a new broadcast does nothing.
            scanResult = null
        }
    }

    private fun changeSignalState(show: Boolean) {
        binding.ivWifi1.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.ivWifi2.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.ivWifi3.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.ivLock.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws if the receiver was never registered, for example when
        // location was denied, so the error is swallowed.
        try {
            unregisterReceiver(wifiScanReceiver)
        } catch (e: Throwable) {}
    }
}
