/*
 * Shows one notification setting as a named switch. Binding writes the model's state into the
 * switch with its listener detached. A user toggle writes enabled back into the NotifModel when
 * allowed and broadcasts the change locally. Tapping the row flips the switch, which runs the same
 * toggle path. The hint button appears only for the entry with id -1 and opens HintActivity.
 */
package com.dordatec.gulfstream.adapters.holders

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.ui.utils.string
import com.briletec.utils.asActivity
import com.briletec.utils.viewScope
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemNotifSwitchBinding
import com.dordatec.gulfstream.models.notifications.NotifModel
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.screens.utils.HintActivity
import com.dordatec.gulfstream.utils.plusAssign
import kotlinx.coroutines.delay

class NotifSwitchHolder(parent: ViewGroup) : BindingHolder<ItemNotifSwitchBinding>(parent, R.layout.item_notif_switch) {

    val model: NotifModel get() = item as NotifModel

    init {
        binding.btnHint.setOnClickListener { onHintClick() }
        itemView.setOnClickListener { onItemClick() }
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll()
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) {
            updateAll()
        }
        if (payloads.contains(UiConstants.Payload.ENABLED)) {
            updateChecked()
        }
    }

    private fun updateAll() {
        binding.tvName.text = model.groupName
        binding.btnHint.visibility = if (model.id == -1) View.VISIBLE else View.GONE
        updateChecked()
    }

    private fun updateChecked() {
        // The listener is removed while isChecked is set, so programmatic updates do not fire
        // onCheckedChanged and broadcast a change the user never made.
        binding.swNotif.setOnCheckedChangeListener(null)
        binding.swNotif.isChecked = model.enabled && model.supported
        binding.swNotif.setOnCheckedChangeListener { _, isChecked -> onCheckedChanged(isChecked) }
    }

    private fun onCheckedChanged(isChecked: Boolean) {
        // When the entry is unsupported or locked, the model is left alone and updateChecked snaps
        // the switch back to the model state. For example, enabled true but unsupported shows
        // unchecked. The broadcast below is still sent, carrying the value the user asked for.
        if (model.supported && !model.isLocked()) {
            model.enabled = isChecked
        } else {
            updateChecked()
        }
        context.sendLocalBroadcast(Intent("com.dordatec.gulfstream.ACTION_SWITCH_TOGGLE").apply {
            this += "data" to model
            this += "enabled" to isChecked
        })

        // Briefly block the switch against rapid toggling
        binding.swNotif.isEnabled = false
        binding.swNotif.viewScope.launchHere {
            delay(200)
        }.invokeOnCompletion {
            binding.swNotif.isEnabled = true
        }
    }

    private fun onItemClick() {
        binding.swNotif.isChecked = !binding.swNotif.isChecked
    }

    private fun onHintClick() {
        HintActivity.show(context.asActivity() as Activity, string(R.string.notif_location_hint), R.drawable.icon_questionmark_on, binding.btnHint.mainImageView)
    }

}
