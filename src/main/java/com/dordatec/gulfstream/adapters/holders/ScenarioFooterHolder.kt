/*
 * Footer of the scenario list whose save button sends a local save broadcast. The bound item is a
 * Boolean, and saving is allowed only when that flag is true and the active panel supports
 * changing smart plug scenarios.
 */
package com.dordatec.gulfstream.adapters.holders

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.sendLocalBroadcast
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemScenarioFooterBinding
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.screens.UiConstants

class ScenarioFooterHolder(parent: ViewGroup) : BindingHolder<ItemScenarioFooterBinding>(parent, R.layout.item_scenario_footer), View.OnClickListener {

    init {
        binding.btnSave.setOnClickListener(this)
    }

    override fun update(item: Any) {
        super.update(item)
        // Both conditions must hold: a true item on a panel without that operation still disables
        // the button, and a false item skips the panel check entirely.
        binding.btnSave.isEnabled = item as Boolean && ObjectManager.actualPanel.support(OperationType.CHANGE_SMART_PLUG_SCENARIOS)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) binding.btnSave.isEnabled = item as Boolean && ObjectManager.actualPanel.support(OperationType.CHANGE_SMART_PLUG_SCENARIOS)
    }

    override fun onClick(v: View) {
        // The intent carries only an action and no extras, so the footer passes no scenario data
        // of its own.
        context.sendLocalBroadcast(Intent("com.dordatec.gulfstream.ACTION_SAVE_SCENARIOS"))
    }
}
