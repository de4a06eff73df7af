/*
 * Builds the device list's footer: a status line and a button that opens main-screen
 * configuration. The status text ignores the bound item and reads shared device state instead. It
 * shows an updating message while the main group is loading, and otherwise the pin description of
 * the current panel. The button label, an icon followed by text, is built once in the constructor.
 */
package com.dordatec.gulfstream.adapters.holders

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ImageSpan
import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.string
import com.briletec.ui.utils.tintId
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemDevicesFooterBinding
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.devices.DevicePin
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.models.devices.manager.core.currentDevices
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.utils.getDp
import com.dordatec.gulfstream.utils.withBound

class DevicesFooterHolder(
    parent: ViewGroup,
    onConfigPinnedClick: () -> Unit
) : BindingHolder<ItemDevicesFooterBinding>(parent, R.layout.item_devices_footer) {

    init {
        binding.btnConfigMainScreen.setOnClickListener {
            onConfigPinnedClick()
        }

        updateButton()
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll()

    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL))
            updateAll()
    }

    private fun updateAll() {
        // The state is read once per bind. A later change of load state shows only after the next
        // full bind or ALL payload.
        val isLoading = currentDevices().mainGroup.state.value == LoadState.IN_PROGRESS

        binding.tvDescription.setText(when {
            isLoading -> string(R.string.info_updating)
            else -> DevicePin.buildDescription(currentPanel())
        })
    }

    private fun updateButton() {
        // The icon span covers this single placeholder character. The label therefore reads icon,
        // two spaces, then the text.
        val btnContent = SpannableString("*")

        btnContent.setSpan(
            ImageSpan(
                tintId(drawable(R.drawable.ic_icon_homepage), R.color.white)
                    ?.withBound(getDp(21), getDp(21)) ?: return
            ),
            0, btnContent.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.btnConfigMainScreen.text = SpannedString(
            with(SpannableStringBuilder()) {
                append(btnContent)
                append("  ")
                append(string(R.string.config_main_screen))
            }
        )
    }
}
