/*
 * Wraps either a sub-user or a pending access request behind one set of display fields. Each
 * getter casts the untyped model on every read, preferring the sub-user's user data and falling
 * back to the requestor's.
 */
package com.dordatec.gulfstream.viewmodels

import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.requests.AccessRequest
import com.dordatec.gulfstream.models.user.SubUser
import com.dordatec.gulfstream.models.user.UserSummary
import java.io.Serializable

data class SubUserViewModel (
    val model: Any
) : Serializable {
    val subUser: SubUser?
        get() = model as? SubUser

    val requestUser: AccessRequest?
        get() = model as? AccessRequest

    /**
     * Empty names are skipped, so a blank user name falls through to the requestor name and
     * finally to the login.
     */
    val name: String?
        get() = subUser?.user?.name?.takeIf { it.isNotEmpty() } ?: requestUser?.requestor?.name?.takeIf { it.isNotEmpty() } ?: login

    val login: String?
        get() = subUser?.user?.login ?: requestUser?.requestor?.login

    val icon: Icon?
        get() = subUser?.user?.thumbnail ?: requestUser?.requestor?.thumbnail

    val confirmAwaitingIsEnabled: Boolean
        get() = requestUser != null

    val id: Int?
        get() = subUser?.id ?: requestUser?.id
}
