/*
 * Derives profile display fields from an optional user; each value is recomputed on every read.
 */
package com.dordatec.gulfstream.viewmodels

import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.user.User

data class ProfileViewModel(
        var icon: Icon?,
        var user: User? = null)
{
    /**
     * Falls back to login when userName is null; null when user is null.
     */
    val name get() = user?.userName ?: user?.login
    val email get() = user?.login
    val loginByBiometry get() = Settings.isUseFingerprint
}
