/*
 * Schedules discovery hints one at a time through local broadcasts wired up in onCreate. Enqueue
 * requests add a type unless it is completed, queued or active. activate then broadcasts a
 * try-show intent for each queued type every 200 ms. A success broadcast cancels that loop and
 * marks the type active, and a complete broadcast clears it and restarts the loop.
 */
package com.dordatec.gulfstream.utils

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.utils.Utils
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.models.Settings
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class DiscoveryQueue {

    private val queue = mutableListOf<Int>()
    private var activateJob: Job? = null
    /**
     * -1 means no discovery is currently showing.
     */
    private var active = -1

    companion object {
        const val TYPE_SOS = 0
        const val TYPE_VIDEO = 1
        const val TYPE_AGREEMENTS = 2
        const val TYPE_BUNDLE_ARM = 3
        const val TYPE_ARM = 4
    }

    private fun enqueue(type: Int) {
        // -1 is the fallback when the intent carries no type extra.
        if (type != -1 && !Settings.completedDiscovery.contains(type) && !queue.contains(type) && active != type) {
            // The loop starts only when idle; otherwise the new type waits for the next activate.
            val activate = queue.isEmpty() && active == -1
            queue += type
            if (activate) activate()
        }
    }

    fun activate() {
        // This prevents a second broadcast loop while one runs or a type is showing.
        if (activateJob?.isActive != true && active == -1 && queue.isNotEmpty()) {
            activateJob = GlobalScope.launchUI {
                var i = 0
                // Size is re-read each pass, so types queued mid-loop are also offered.
                while (i < queue.size) {
                    Utils.context.sendLocalBroadcast(Intent("com.dordatec.gulfstream.ACTION_TRY_SHOW_DISCOVERY").putExtra("type", queue[i++]))
                    delay(200)
                }
            }
        }
    }

    private fun confirmSuccess(type: Int) {
        // Cancelling first stops further try-show broadcasts once one type has been accepted.
        activateJob?.cancel()
        queue.remove(type)
        active = type
    }

    private fun cancelDiscovery() {
        active = -1
        activate()
    }

    fun onCreate(activity: AppCompatActivity) {
        activity.receiverLifeLong({
            val type = it?.getIntExtra("type", -1) ?: return@receiverLifeLong
            enqueue(type)
        }, "com.dordatec.gulfstream.ACTION_DISCOVERY_ENQUEUE")

        activity.receiverLifeLong({
            val type = it?.getIntExtra("type", -1) ?: return@receiverLifeLong
            confirmSuccess(type)
        }, "com.dordatec.gulfstream.ACTION_SHOW_DISCOVERY_SUCCESS")

        activity.receiverLifeLong({
            cancelDiscovery()
        }, "com.dordatec.gulfstream.ACTION_DISCOVERY_COMPLETE")
    }
}
