/*
 * Serializable list of access requests. Its companion helpers find a request by agreement number
 * and record in Settings whether any requests exist.
 */
package com.dordatec.gulfstream.models.requests

import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreements.Agreement

import java.io.Serializable
import java.util.ArrayList

import kotlin.jvm.JvmStatic

@Suppress("PLUGINCLASSES")
class AccessRequests : ArrayList<AccessRequest>(), Serializable {

    fun prepare() {
        // Keeps only requests awaiting confirmation; null statuses are removed too.
        removeAll { it.status != RequestStatus.AWAITING_CONFIRM }
    }

    companion object {
        @JvmStatic
        fun indexByAgreement(requests: ArrayList<AccessRequest>, agreement: Agreement): Int {
            // Returns the first matching index, or -1 when none matches.
            requests.forEachIndexed { index, accessRequest -> if (accessRequest.agreement == agreement.number) return index }
            return -1
        }

        @JvmStatic
        fun handleNewRequests(requests: List<AccessRequest>?) {
            Settings.hasAccessRequests = !requests.isNullOrEmpty()
            Settings.save()
        }
    }

}
