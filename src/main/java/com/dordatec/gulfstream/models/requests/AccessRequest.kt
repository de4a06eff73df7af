/*
 * Holds one access request for an agreement, with its status and both users, and can be serialized
 * and identified.
 */
package com.dordatec.gulfstream.models.requests

import com.dordatec.gulfstream.models.user.UserSummary
import com.dordatec.gulfstream.models.utils.Identifiable

import java.io.Serializable

data class AccessRequest(
    val id: Int = 0,
    val status: RequestStatus? = RequestStatus.UNSUPPORTED,
    val agreement: String? = null,
    val requestor: UserSummary? = null,
    val acceptor: UserSummary? = null
) : Identifiable, Serializable {

    /**
     * The serial is the id in decimal, so id 0 gives "0".
     */
    override val serial get() = id.toString()

}
