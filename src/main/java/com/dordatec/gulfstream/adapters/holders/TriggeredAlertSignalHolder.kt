/*
 * Binds a triggered alert to a list row and wires its cancel, content and sensor controls to the
 * given callbacks. Full binds, and partial updates carrying ALL, go through updateAll. That method
 * rebinds the row and restarts a coroutine that keeps re-evaluating the bindings while the cancel
 * countdown is active. The DEACTIVATE payload only clears the cancel button's activated state.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.briletec.databinding.BindingHolder
import com.briletec.utils.asActivity
import com.briletec.utils.launchHere
import com.briletec.utils.viewScope
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.MaterialPressAnimator
import com.dordatec.gulfstream.databinding.ItemTriggeredAlertSignalBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.alertsignals.TriggeredAlertViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class TriggeredAlertSignalHolder(
    parent: ViewGroup,
    onCancelAlertClick: () -> Unit,
    onAlarmClick: () -> Unit
) : BindingHolder<ItemTriggeredAlertSignalBinding>(parent, R.layout.item_triggered_alert_signal) {

    private var job: Job? = null

    init {
        binding.apply {
            btnCancel.onFilled = onCancelAlertClick
            clRedContent.setOnClickListener { onAlarmClick() }
            // A sensor tap calls onAlarmClick after a 150 ms delay, in a coroutine launched on the
            // button's view scope.
            MaterialPressAnimator(btnSensor, autoActivate = true, onClick = {
                btnSensor.viewScope.launchHere {
                    delay(150)
                    onAlarmClick()
                }
                false
            })
        }
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll(item)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) {
            updateAll(item)
        }
        // This is checked separately from ALL, so when both flags arrive the row is rebound first
        // and then deactivated.
        if (payloads.contains(UiConstants.Payload.DEACTIVATE)) {
            binding.btnCancel.isActivated = false
        }
    }

    private fun updateAll(item: Any) {
        binding.viewModel = item as TriggeredAlertViewModel
        binding.executePendingBindings()
        // Stops the previous item's loop, so a recycled row never runs two loops at once.
        job?.cancel()
        // Refresh the bindings periodically while the cancel countdown is running
        job = context.asActivity()?.lifecycleScope?.launchHere {
            // The cast above smart-casts item here. The flag is checked before each 100 ms wait,
            // so the loop ends within one wait after the countdown stops.
            while (item.cancelIsActive) {
                delay(100)
                binding.invalidateAll()
            }
        }
    }
}
