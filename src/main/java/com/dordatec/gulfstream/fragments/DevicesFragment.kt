/*
 * Shows the current devices in a swipe-to-refresh RecyclerView, driven by a Moxy presenter that
 * reports back through the view callbacks. Broadcasts about smart plug and smart lock status
 * changes are passed to the first matching manager in the current devices list. A result with
 * request code 35 and RESULT_OK reloads the first LockManager. The adapter and empty decoration
 * are lateinit and are built in onActivityCreated, so the view callbacks must not run before it.
 */
package com.dordatec.gulfstream.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.decorations.DividerDecoration
import com.briletec.ui.decorations.EmptyDecoration
import com.briletec.ui.utils.color
import com.briletec.ui.utils.receiver
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.DevicesAdapter
import com.dordatec.gulfstream.databinding.FragmentDevicesBinding
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.manager.LockManager
import com.dordatec.gulfstream.models.devices.manager.SmartPlugManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.devices.manager.core.currentDevices
import com.dordatec.gulfstream.presenters.DevicesPresenter
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.views.DevicesView
import moxy.ktx.moxyPresenter

class DevicesFragment : ToolbarFragment2<FragmentDevicesBinding>(R.layout.fragment_devices),
    DevicesView {

    private val presenter by moxyPresenter { DevicesPresenter() }

    private lateinit var emptyDecoration: EmptyDecoration

    private lateinit var adapter: DevicesAdapter
    /**
     * One sentinel object, reused as the adapter footer every time the list is non-empty, so each
     * update passes the same footer identity.
     */
    private val footerInstance = Any()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        receiver({
            // A null intent or one without a "serial" extra is ignored; a missing "power" extra
            // counts as false.
            val serial = it?.getStringExtra("serial") ?: return@receiver
            val power = it.getBooleanExtra("power", false)
            onSmartPlugStatusChanged(serial, power)
        }, "com.dordatec.gulfstream.ACTION_SMART_PLUG_CHANGE_STATUS")
        receiver({
            val serial = it?.getStringExtra("serial") ?: return@receiver
            // A missing "lock" extra counts as false.
            val isLock = it.getBooleanExtra("lock", false)
            onSmartLockStatusChanged(serial, isLock)
        }, "com.dordatec.gulfstream.ACTION_SMART_LOCK_CHANGE_STATUS")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.srlItems.setColorSchemeColors(color(R.color.black_pearl))
        // Pull-to-refresh asks the presenter to reload, and the spinner is cleared again through
        // onProgressStateChanged.
        binding.srlItems.setOnRefreshListener { presenter.reloadData() }
        // The adapter starts with an empty list until onDevicesChanged fills it; its callback
        // opens the pinned-devices configuration screen.
        adapter = DevicesAdapter(requireContext(), mutableListOf()) { onConfigPinnedClick() }
        binding.rvItems.adapter = adapter
        binding.rvItems.addItemDecoration(
            DividerDecoration(
                requireContext(),
                height = R.dimen.divider_size,
                color = R.color.black_12,
                orientation = RecyclerView.VERTICAL
            )
        )
        emptyDecoration = EmptyDecoration(requireContext(), R.layout.item_simple_empty).apply {
            textView(R.id.tv_message)
            text(R.string.no_devices)
            drawable(R.drawable.icon_devices_empty)
            setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts the main group's periodic reload of live devices each time the screen comes back
        // to the foreground.
        currentDevices().mainGroup.reloadLiveDevicesByPeriod()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only request code 35 with RESULT_OK is handled; any other result is ignored.
            requestCode == 35 && resultCode == Activity.RESULT_OK -> {
                // With no LockManager in the current devices, nothing is reloaded.
                val item = DevicesManager.current().devices.filterIsInstance<LockManager>()
                    .firstOrNull() ?: return
                item.reload()
            }
        }
    }

    // private
    private fun onSmartPlugStatusChanged(serial: String, power: Boolean) {
        (DevicesManager.current().devices.filterIsInstance<SmartPlugManager>().firstOrNull())?.changeState(
            serial, power
        )
    }

    /**
     * Like the plug handler, only the first LockManager receives the change, and nothing happens
     * if there is none.
     */
    private fun onSmartLockStatusChanged(serial: String, isLock: Boolean) {
        (DevicesManager.current().devices.filterIsInstance<LockManager>().firstOrNull())?.changeState(
            serial, isLock
        )
    }

    // view
    override fun onProgressStateChanged(inProgress: Boolean) {
        binding.srlItems.isRefreshing = inProgress
        // Rebinds every row with the ALL payload so the rows also reflect the new progress state.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, UiConstants.Payload.ALL)
    }

    override fun onDevicesChanged(items: List<BaseDevice>?) {
        // A null list is treated as empty, and the footer is added only when devices remain after
        // the update.
        adapter.animateTo(items ?: mutableListOf())
        if (!adapter.isEmpty()) adapter.setFooter(footerInstance)
        adapter.notifyItemRangeChanged(0, adapter.itemCount, UiConstants.Payload.ALL)
        // Puts back the default text, replacing any message set earlier by updateEmptyMessage.
        emptyDecoration.text(R.string.no_devices)
        // The decoration is removed before it is added again, so RecyclerView never holds two
        // copies and the list is redrawn with the current text.
        binding.rvItems.removeItemDecoration(emptyDecoration)
        binding.rvItems.addItemDecoration(emptyDecoration)
    }

    override fun updateEmptyMessage(msg: String?) {
        // Replaces the empty-state text with the given message, which may be null; the
        // remove-and-add below redraws it.
        emptyDecoration.setText(msg)
        binding.rvItems.removeItemDecoration(emptyDecoration)
        binding.rvItems.addItemDecoration(emptyDecoration)
    }

    // callback
    private fun onConfigPinnedClick() {
        findNavController().navigate(R.id.action_devices_to_configPinDevices)
    }

}
