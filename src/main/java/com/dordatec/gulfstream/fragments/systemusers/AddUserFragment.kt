package com.dordatec.gulfstream.fragments.systemusers

import com.dordatec.gulfstream.models.systemusers.SystemUser

/**
 * A new user of the current panel (UsersFragment → "add user"); the panel gives it the first free
 * number. Closes with the new user as "model".
 */
class AddUserFragment : UserFragment() {
    override val user: SystemUser? get() = null
}
