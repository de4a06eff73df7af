/*
 * Builds navigation directions for the users screen: each factory returns an argument-free
 * NavDirections holding one action id from the navigation graph.
 */
package com.dordatec.gulfstream.fragments.systemusers

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordatec.gulfstream.R

class UsersFragmentDirections private constructor() {

    companion object {

        fun actionUsersToUser(): NavDirections = ActionOnlyNavDirections(R.id.action_users_to_user)

        fun actionUsersToAddUser(): NavDirections = ActionOnlyNavDirections(R.id.action_users_to_addUser)

    }
}
