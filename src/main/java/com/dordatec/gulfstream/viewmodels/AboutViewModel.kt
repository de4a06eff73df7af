/*
 * Holds the About screen's display fields and a log-export switch that reads and writes the
 * application-wide exportLogMode flag.
 */
package com.dordatec.gulfstream.viewmodels

import android.content.Intent
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.utils.Utils
import com.dordatec.gulfstream.ApplicationEx

data class AboutViewModel(
    var login: String? = null,
    var appVersion: String? = null,
    var osVersion: String? = null,
    var deviceModel: String? = null
) {
    fun getLogsIsVisible(): Boolean = true

    var logsEnabled
        get() = ApplicationEx.exportLogMode
        set(value) {
            ApplicationEx.exportLogMode = value
            // Broadcast only after the flag is written, so receivers read the new value.
            Utils.context.sendLocalBroadcast(Intent("com.dordatec.gulfstream.ACTION_UPDATE_LOGS"))
        }
}
