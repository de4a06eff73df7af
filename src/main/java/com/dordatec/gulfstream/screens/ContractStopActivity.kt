/*
 * Hosts ContractStopFragment in R.id.container and adds it only on first creation.
 */
package com.dordatec.gulfstream.screens

import android.os.Bundle

import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityContractStopBinding
import com.dordatec.gulfstream.fragments.ContractStopFragment

class ContractStopActivity : ProtectedActivity2<ActivityContractStopBinding>(R.layout.activity_contract_stop) {

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // After recreation the restored fragment is kept with its state.
        if (inState == null) {
            // commitAllowingStateLoss keeps the commit from throwing if the state has already been
            // saved.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ContractStopFragment())
                .commitAllowingStateLoss()
        }
    }
}
