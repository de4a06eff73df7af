package com.dordatec.gulfstream.models.videos

import android.net.wifi.ScanResult
import java.io.Serializable

/**
 * A Wi-Fi network and its password, chosen for a camera.
 */
data class WifiModel(
    var name: String? = null,
    var pass: String? = null
) : Serializable {

    companion object {
        /**
         * One entry per network name, the one with the strongest signal, strongest first; hidden
         * networks (no name) are left out.
         */
        @JvmStatic
        fun combineSimilarNetworks(results: List<ScanResult>?): MutableList<ScanResult> =
            (results ?: emptyList())
                .filter { !it.SSID.isNullOrEmpty() }
                .groupBy { it.SSID }
                .map { (_, same) -> same.maxByOrNull { it.level }!! }
                .sortedByDescending { it.level }
                .toMutableList()

        /**
         * The network named [ssid], or null.
         */
        @JvmStatic
        fun findWifi(results: List<ScanResult>, ssid: String?): ScanResult? = results.firstOrNull { it.SSID == ssid }
    }
}
