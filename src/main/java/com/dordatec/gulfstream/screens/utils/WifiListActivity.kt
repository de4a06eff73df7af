/*
 * Shows nearby Wi-Fi networks and returns the one the user taps to the calling screen as a
 * Parcelable extra named "model". onCreate sets up the spinner and adapter. onStart registers a
 * receiver for scan results and starts a scan, and onStop unregisters it, so a scan runs each time
 * the screen becomes visible. When results arrive, similar networks are merged, the connected
 * network is moved into the adapter header, and the rest are animated into the list. Both entry
 * points close the screen at once if fine location permission or GPS is missing.
 */
package com.dordatec.gulfstream.screens.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Parcelable

import androidx.core.content.ContextCompat

import com.briletec.ui.utils.UiHelper
import com.ironwaterstudiolegacy.utils.Permissions
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.WifiAdapter
import com.dordatec.gulfstream.databinding.ActivityWifiListBinding
import com.dordatec.gulfstream.models.videos.WifiModel
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.utils.isGpsEnabled

class WifiListActivity : ProtectedActivity2<ActivityWifiListBinding>(R.layout.activity_wifi_list) {
    private var wifiScanReceiver: BroadcastReceiver? = null
    private lateinit var wifiManager: WifiManager
    private lateinit var adapter: WifiAdapter

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        if (terminateIfNeeded())
            return

        binding.srlItems.setColorSchemeColors(ContextCompat.getColor(this, R.color.gray2))
        // The spinner can still be shown from code through isRefreshing, which this screen uses as
        // its scan-in-progress indicator.
        binding.srlItems.setDistanceToTriggerSync(Int.MAX_VALUE)    // Hide SwipeRefreshView completely
        // The adapter starts with an empty list. Tapping an item ends the screen with RESULT_OK
        // and the tapped item cast to Parcelable.
        adapter = WifiAdapter(this, ArrayList()) {
            setResult(RESULT_OK, Intent().putExtra("model", it as Parcelable))
            finish()
        }

        binding.rvItems.adapter = adapter
        wifiManager = (applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager)
        // The adapter was just created empty, so this is true on first creation and the spinner
        // stays until the first scan broadcast.
        if (adapter.isEmpty)
            binding.srlItems.isRefreshing = true
    }

    override fun onStart() {
        super.onStart()
        if (terminateIfNeeded())
            return

        // A new receiver is created on each start and cleared in onStop, so each registration is
        // paired with one unregistration.
        wifiScanReceiver = UiHelper.createReceiver { onWifiListReceived() }
        registerReceiver(wifiScanReceiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        // Results arrive asynchronously through the broadcast, not as a return value, and the
        // result of startScan is ignored.
        wifiManager.startScan()
    }


    override fun onStop() {
        super.onStop()
        // The null check skips unregistering when onStart returned early before registering, and
        // prevents a second unregister.
        wifiScanReceiver?.let {
            unregisterReceiver(it)
            wifiScanReceiver = null
        }
    }

    private fun onWifiListReceived() {
        binding.srlItems.isRefreshing = false
        val connectedWifi = wifiManager.connectionInfo
        // The merged list must be mutable because the connected network is removed from it before
        // the adapter sees it.
        val list = WifiModel.combineSimilarNetworks(wifiManager.scanResults)
        moveConnectedWifiToHeader(list, connectedWifi)
        adapter.animateTo(list)
    }

    private fun moveConnectedWifiToHeader(items: MutableList<ScanResult>, connectedWifi: WifiInfo?) {
        if (connectedWifi == null)
            adapter.setHeader(null)
        else {
            // WifiInfo reports the SSID in quotes, for example "\"Home\"", which becomes Home
            // before it is matched against the scan results.
            val result = WifiModel.findWifi(items, connectedWifi.ssid.replace("\"", ""))
            items.remove(result)
            adapter.setHeader(result)
        }
    }

    /**
     * Returns true after calling finish so that the caller stops its own setup.
     */
    private fun terminateIfNeeded() = if (!Permissions.fineLocationAvailable(this) || !isGpsEnabled()) {
        finish()
        true
    } else false
}
