/*
 * Shows one ScenarioState as a named checkbox row that the user can toggle. Binding sets the name
 * first and then the enabled state and clickability. A tap flips the model's flag and the checkbox
 * together, then announces the scenario code in a local broadcast. The model property casts the
 * holder's current item, so both updateAvailable and onItemClick assume an update has already run.
 */
package com.dordatec.gulfstream.adapters.holders

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.sendLocalBroadcast
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemScenarioBinding
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.devices.ScenarioState
import com.dordatec.gulfstream.models.devices.manager.core.Provider
import com.dordatec.gulfstream.models.devices.manager.core.currentDevices
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.screens.UiConstants

class ScenarioHolder(parent: ViewGroup) : BindingHolder<ItemScenarioBinding>(parent, R.layout.item_scenario) {

    init {
        binding.btnEnabled.setOnClickListener(::onItemClick)
    }

    private val model: ScenarioState
        get() = item as ScenarioState

    override fun update(item: Any) {
        super.update(item)
        binding.tvName.text = model.name
        updateAvailable()
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) {
            binding.tvName.text = model.name
            updateAvailable()
        }
    }

    private fun updateAvailable() {
        binding.cbEnabled.isChecked = model.isEnabled
        // Editable only while no Honeywell tasks are queued and the panel supports scenario changes
        binding.btnEnabled.isClickable = model.isAvailable && currentDevices().queue(Provider.HONEYWELL).isNullOrEmpty() && currentPanel().support(OperationType.CHANGE_SMART_PLUG_SCENARIOS)
        // The name and the checkbox follow the button's clickability, so all three show as
        // disabled together; each line reads the value set by the line before it.
        binding.tvName.isEnabled = binding.btnEnabled.isClickable
        binding.cbEnabled.isEnabled = binding.tvName.isEnabled
    }

    private fun onItemClick(v: View) {
        model.isEnabled = !model.isEnabled
        // The checkbox is flipped directly rather than re-read from the model, so the view and the
        // model stay matched only if they already matched before the tap.
        binding.cbEnabled.isChecked = !binding.cbEnabled.isChecked
        context.sendLocalBroadcast(Intent("com.dordatec.gulfstream.ACTION_SELECT_SCENARIO").putExtra("selectedId", model.code))
    }
}
