/*
 * Shows a Wi-Fi scan result's signal strength on three bar views and a lock for secured networks.
 */
package com.dordatec.gulfstream.utils

import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.view.View

object WifiUtils {
	private const val OPEN = "OPEN"

	fun showSignal(wifi: ScanResult, wifi1: View, wifi2: View, wifi3: View, lock: View) {
		//show signal level
		val level = WifiManager.calculateSignalLevel(wifi.level, 4)
		wifi1.alpha = if (level < 3) 0.4f else 1f
		wifi2.alpha = if (level < 2) 0.4f else 1f
		wifi3.alpha = if (level < 1) 0.4f else 1f

		//show lock for encrypted networks
		val security = wifi.capabilities.split("-").toTypedArray()
		lock.visibility = if (security.size >= 3 && security[2] != OPEN) View.VISIBLE else View.GONE
	}
}
