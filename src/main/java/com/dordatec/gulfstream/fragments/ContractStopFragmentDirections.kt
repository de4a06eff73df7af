/*
 * Offers one argument-free navigation action from the contract stop screen to the tariff switch
 * destination, through a class that cannot be instantiated.
 */
package com.dordatec.gulfstream.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordatec.gulfstream.R

class ContractStopFragmentDirections private constructor() {
  companion object {
    fun actionContractStopToSwitchTariff(): NavDirections =
        ActionOnlyNavDirections(R.id.action_contractStop_to_switchTariff)
  }
}
