/*
 * Offers two argument-free NavDirections, one for contactlessKeys to deviceOrder and one for
 * contactlessKeys to contactlessKey, wrapping their navigation ids.
 */
package com.dordatec.gulfstream.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dordatec.gulfstream.R

class ContactlessKeysFragmentDirections private constructor() {
    companion object {
        fun actionContactlessKeysToDeviceOrder(): NavDirections = ActionOnlyNavDirections(R.id.action_contactlessKeys_to_deviceOrder)
        fun actionContactlessKeysToContactlessKey(): NavDirections = ActionOnlyNavDirections(R.id.action_contactlessKeys_to_contactlessKey)
    }
}
