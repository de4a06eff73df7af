/*
 * Binds a ParsedAlertViewModel into an alert-signal list row and sends taps on its content button
 * to the onFalseAlarmClick callback. Both update paths go through updateAll, but the payload path
 * rebinds only when the payload list contains UiConstants.Payload.ALL, so other payloads leave the
 * row unchanged.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemParsedAlertSignalBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.alertsignals.ParsedAlertViewModel

class ParsedAlertSignalHolder(parent: ViewGroup, onFalseAlarmClick: ()->Unit)
    : BindingHolder<ItemParsedAlertSignalBinding>(parent, R.layout.item_parsed_alert_signal) {

    init {
        binding.btnContent.setOnClickListener { onFalseAlarmClick() }
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll(item)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL))
            updateAll(item)
    }

    private fun updateAll(item: Any) {
        // The cast throws ClassCastException if the adapter supplies any other item type;
        // executePendingBindings then applies the new view model at once rather than on a later
        // frame.
        binding.viewModel = item as ParsedAlertViewModel
        binding.executePendingBindings()
    }
}
