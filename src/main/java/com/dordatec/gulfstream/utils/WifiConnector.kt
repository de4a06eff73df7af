/*
 * Connects the device to a chosen Wi-Fi network and reports the outcome through callback. On
 * Android 9 and older it adds and enables a WifiConfiguration directly. On Android 10 and newer it
 * may first send the user to the Wi-Fi panel or the write-settings screen, then requests a network
 * with a WifiNetworkSpecifier and binds the process to it. The step field, together with the last
 * SSID and passphrase, is saved and restored with the activity state so an interrupted request can
 * be issued again. onActivityResult calls connect again after each settings screen returns.
 */
package com.dordatec.gulfstream.utils

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.OnLifecycleEvent

import com.briletec.utils.Utils
import com.briletec.utils.getObject
import com.briletec.utils.launchUI

import java.io.Serializable

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * callback can fire more than once for one connect call, for example true from onAvailable and
 * later false from onLost or from the resume check.
 */
class WifiConnector<T>(val activity: T, val callback: (Boolean) -> Unit) where T : AppCompatActivity, T : ActivityCallbacksProvider {

	companion object {
		private const val KEY_SSID = "com.dordatec.gulfstream.utils.WifiConnector.KEY_SSID"
		private const val KEY_PASS = "com.dordatec.gulfstream.utils.WifiConnector.KEY_PASS"
		private const val KEY_STEP = "com.dordatec.gulfstream.utils.WifiConnector.KEY_STEP"
		/**
		 * Kept in the companion so the static disconnect can release the one outstanding request;
		 * connect unregisters any earlier one before storing its own.
		 */
		private var currentCallback: ConnectivityManager.NetworkCallback? = null
		/**
		 * Request codes that onActivityResult matches to tell which settings screen has returned.
		 */
		private const val REQ_ENABLE_WIFI = 754
		private const val REQ_WRITE_SETTINGS = 755

		/**
		 * Does nothing below Android 10 or when no request is outstanding; otherwise it
		 * unregisters the request, removes the process binding and forgets the callback.
		 */
		fun disconnect(): Job = launchUI(GlobalScope) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { //android 10 or newer
				if (currentCallback != null) {
					val connectivityManager = ContextCompat.getSystemService(Utils.context, ConnectivityManager::class.java)
					connectivityManager?.unregisterNetworkCallback(currentCallback!!)
					val connectivityManager2 = ContextCompat.getSystemService(Utils.context, ConnectivityManager::class.java)
					connectivityManager2?.bindProcessToNetwork(null)
					currentCallback = null
				}
			}
		}
	}

	/**
	 * Moves from NONE to ENABLE_WIFI or WRITE_SETTINGS while a settings screen is open, then to
	 * CONNECT once the request is made, and to CONNECTED in onAvailable; only CONNECT triggers the
	 * resume check and the retry after restore.
	 */
	private var step: Step = Step.NONE

	/**
	 * Serializable so the step can be stored in the instance-state Bundle.
	 */
	private enum class Step : Serializable {
		NONE, ENABLE_WIFI, WRITE_SETTINGS, CONNECT, CONNECTED
	}

	private var lastSsid: String? = null

	private var lastPass: String? = null

	/**
	 * Returns false when the manager or connection info is missing; a reported "Home" in quotes
	 * matches the argument Home.
	 */
	fun isAlreadyConnected(ssid: String): Boolean {
		val wifiManager = ContextCompat.getSystemService(activity, WifiManager::class.java)
		// the system reports the SSID wrapped in quotes
		val currentSsid = wifiManager?.connectionInfo?.ssid?.trim('"')
		return currentSsid == ssid
	}

	fun connect(ssid: String, pass: String? = null) {
		step = Step.NONE
		lastSsid = ssid
		lastPass = pass
		val wifiManager = ContextCompat.getSystemService(activity, WifiManager::class.java)
		val currentSsid = wifiManager?.connectionInfo?.ssid?.trim('"')
		// Already on the target network, so success is reported without changing any Wi-Fi state.
		if (currentSsid == ssid) {
			callback(true)
			return
		}

		val wifiMgr = ContextCompat.getSystemService(activity, WifiManager::class.java)
		if (wifiMgr == null) {
			callback(false)
			return
		}

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) { //android 9 or older

			if (!wifiMgr.isWifiEnabled) {
				wifiMgr.isWifiEnabled = true
			}

			val wifiConfig = WifiConfiguration()
			wifiConfig.SSID = "\"$ssid\""
			if (pass != null) {
				wifiConfig.preSharedKey = "\"$pass\""
			}
			val netId = wifiMgr.addNetwork(wifiConfig)
			wifiMgr.disconnect()
			// reconnect is only called when enableNetwork succeeds, and the result is true only if
			// both calls return true.
			val result = wifiMgr.enableNetwork(netId, true) && wifiMgr.reconnect()
			callback.invoke(result)

		} else {

			// Each branch returns early and waits for onActivityResult, which calls connect again;
			// step records which screen is open.
			if (!wifiMgr.isWifiEnabled) {
				step = Step.ENABLE_WIFI
				activity.startActivityForResult(Intent(Settings.Panel.ACTION_WIFI), REQ_ENABLE_WIFI)
				return
			} else if (!Settings.System.canWrite(activity)) {
				step = Step.WRITE_SETTINGS
				val intent = Intent(
					Settings.ACTION_MANAGE_WRITE_SETTINGS,
					Uri.parse("package:" + activity.packageName)
				)
				activity.startActivityForResult(intent, REQ_WRITE_SETTINGS)
				return
			}

			val wifiSpecifier = WifiNetworkSpecifier.Builder()
				.apply {
					setSsid(ssid)
					// A null or empty pass leaves the specifier without a passphrase, as for an
					// open network.
					if (!pass.isNullOrEmpty()) setWpa2Passphrase(pass)
				}.build()

			val request = NetworkRequest.Builder()
				.apply {
					addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
					// Without the INTERNET capability, a network with no internet access can still
					// satisfy the request.
					removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
					setNetworkSpecifier(wifiSpecifier)
				}.build()

			step = Step.CONNECT
			val callback = object : ConnectivityManager.NetworkCallback() {
				override fun onAvailable(network: Network) {
					super.onAvailable(network)

					val connectivityManager = ContextCompat.getSystemService(activity, ConnectivityManager::class.java)
					connectivityManager?.bindProcessToNetwork(null)
					val connectivityManager2 = ContextCompat.getSystemService(activity, ConnectivityManager::class.java)
					// Binding sends this process's traffic over the requested network until it is
					// unbound.
					connectivityManager2?.bindProcessToNetwork(network)

					step = Step.CONNECTED
					this@WifiConnector.callback.invoke(true)
				}

				// Reports failure, then unregisters and unbinds, so any later attempt needs a new
				// connect call.
				override fun onLost(network: Network) {
					super.onLost(network)
					this@WifiConnector.callback.invoke(false)

					val connectivityManager = ContextCompat.getSystemService(activity, ConnectivityManager::class.java)
					connectivityManager?.unregisterNetworkCallback(this)
					connectivityManager?.bindProcessToNetwork(null)
					currentCallback = null
				}
			}
			// Drop any earlier request first so that only one request is registered at a time.
			currentCallback?.let { ContextCompat.getSystemService(activity, ConnectivityManager::class.java)?.unregisterNetworkCallback(it) }
			currentCallback = callback
			val connectivityManager = ContextCompat.getSystemService(activity, ConnectivityManager::class.java)
			connectivityManager?.requestNetwork(request, callback)
		}
	}

	init {
		activity.onRestoreInstanceState.add(::onRestoreState)
		activity.onSaveInstanceState.add(::onSaveState)
		activity.onActivityResult.add(::onActivityResult)
		// After each resume, a pending request is checked once; a pause cancels the check.
		activity.lifecycle.addObserver(object : LifecycleObserver {

			private var job: Job? = null

			@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
			fun onResume() {
				job?.cancel()
				job = launchUI(activity.lifecycleScope) {
					// If the flow is still at CONNECT one second after resume and the device is
					// not on lastSsid, failure is reported.
					delay(1000)
					if (step == Step.CONNECT) {
						if (!isAlreadyConnected(lastSsid ?: "")) {
							callback(false)
						}
					}
				}
			}

			@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
			fun onPause() {
				job?.cancel()
			}
		})
	}

	private fun onRestoreState(inState: Bundle) {
		lastSsid = inState.getString(KEY_SSID)
		lastPass = inState.getString(KEY_PASS)
		// Keeps the current step when the bundle holds none.
		step = inState.getObject<Step>(KEY_STEP) ?: step
		// A request that had not yet reached onAvailable is issued again; connect resets step to
		// NONE first.
		if (step == Step.CONNECT) {
			connect(lastSsid ?: "", lastPass)
		}
	}

	private fun onSaveState(outState: Bundle) {
		outState += KEY_SSID to lastSsid
		outState += KEY_PASS to lastPass
		outState += KEY_STEP to step
	}

	private fun onActivityResult(requestCode: Int, resultCode: Int, data: Bundle?) {
		when (requestCode) {
			REQ_ENABLE_WIFI -> {
				// Wi-Fi still off after the panel closes counts as a failure; nothing happens if
				// the activity is finishing.
				launchUI(GlobalScope) {
					if (activity.isFinishing) return@launchUI

					val wifiMgr = ContextCompat.getSystemService(activity, WifiManager::class.java)
					if (wifiMgr != null && wifiMgr.isWifiEnabled) {
						connect(lastSsid ?: "", lastPass)
					} else {
						callback(false)
					}
				}
			}
			REQ_WRITE_SETTINGS -> {
				// The write-settings screen is only opened on Android 10 and newer, so results are
				// handled only there.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					launchUI(GlobalScope) {
						if (activity.isFinishing) return@launchUI

							if (Settings.System.canWrite(activity)) {
								connect(lastSsid ?: "", lastPass)
							} else {
								callback(false)
							}
					}
				}
			}
		}
	}
}
