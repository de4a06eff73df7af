/*
 * Maps each page index of the login pager to a fresh login or registration fragment.
 */
package com.dordatec.gulfstream.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dordatec.gulfstream.fragments.LoginFragment
import com.dordatec.gulfstream.fragments.RegistrationFragment
import com.dordatec.gulfstream.models.tabs.LoginTab

/**
 * The pages of the login screen, one per [LoginTab], at the tab's position.
 */
class LoginPagerAdapter(fm: FragmentManager)
    : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * first throws when no tab has this position, so the tab positions must run from zero to one
     * below getCount, each used once.
     */
    override fun getItem(position: Int): Fragment =
        when (LoginTab.values().first { it.position == position }) {
            LoginTab.LOGIN -> LoginFragment()
            LoginTab.REGISTRATION -> RegistrationFragment()
        }

    override fun getCount(): Int = LoginTab.values().size
}
