/*
 * Shows a notice that a tariff switch was requested, with the intent's "id" inserted into the
 * description, and closes with a fade-out when OK is pressed.
 */
package com.dordatec.gulfstream.screens

import android.os.Bundle

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityConfirmSwitchTariffBinding

class ConfirmSwitchTariffActivity : ProtectedActivity2<ActivityConfirmSwitchTariffBinding>(R.layout.activity_confirm_switch_tariff) {

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // A missing "id" extra is inserted as an empty string.
        binding.tvDesc.text = string(R.string.switch_desc_template, intent.getStringExtra("id") ?: "")

        binding.btnOk.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, R.anim.fade_out)
    }
}
