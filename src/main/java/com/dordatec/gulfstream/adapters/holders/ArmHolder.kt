/*
 * Binds an arm view model into a list row and runs a press animation on the status button that
 * pauses the model's breathing effect while the button is held. When the press starts, the
 * animator's elevation callback saves model.enabled, sets stopBreathe and rebinds. When the
 * release animation ends, onUpEnd undoes this, but only if the saved flag is true. Adapter
 * payloads choose between a full rebind, a forced release, and a one-time discovery hint centred
 * on the status button.
 */
package com.dordatec.gulfstream.adapters.holders

import android.content.Intent
import android.graphics.PointF
import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.discovery.DiscoveryView
import com.briletec.ui.utils.color
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.utils.asActivity
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.MaterialPressAnimator
import com.dordatec.gulfstream.databinding.ItemArmBinding
import com.dordatec.gulfstream.drawables.GlareDrawable
import com.dordatec.gulfstream.drawables.MeteorDrawable
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.utils.AppUtils
import com.dordatec.gulfstream.utils.getDp
import com.dordatec.gulfstream.viewmodels.ArmViewModel
import kotlinx.coroutines.GlobalScope

class ArmHolder(parent: ViewGroup, onItemClick: (String) -> Boolean) : BindingHolder<ItemArmBinding>(parent, R.layout.item_arm) {

    /**
     * This is a getter with no backing field, so it casts item again on every access and throws if
     * the bound item is not an ArmViewModel.
     */
    private val model: ArmViewModel get() = item as ArmViewModel

    private val pressAnimator: MaterialPressAnimator

    /**
     * Holds the serial from the last updateAll, so a row rebound to a different arm can be
     * detected.
     */
    private var preSerial: String? = null
    /**
     * This is true only between a press that paused breathing on an enabled model and the restore
     * in onUpEnd or in the UP payload branch.
     */
    private var savedBreatheEnabled: Boolean = false

    init {
        // The guard makes the pause run once per press when the model is enabled; a disabled model
        // leaves the flag false.
        pressAnimator = MaterialPressAnimator(binding.btnStatus, onElevationUpdate = {
            if (!savedBreatheEnabled) {
                savedBreatheEnabled = model.enabled
                model.stopBreathe = true
                updateAll()
            }
        }, onClick = {
            onItemClick(model.id ?: "")
        })
        pressAnimator.activate()

        pressAnimator.onUpEnd = {
            if (savedBreatheEnabled) {
                model.stopBreathe = false
                updateAll()
                // The flag is cleared last so the next press can save the enabled state again.
                savedBreatheEnabled = false
            }
        }

        // Both drawables are created once per holder and kept across rebinds.
        binding.ivGlare.setImageDrawable(GlareDrawable(0, color(R.color.white_70), glowWidth = getDp(88f)))
        binding.ivMeteor.setImageDrawable(MeteorDrawable(1500).apply {
            isInfinity = true
            isFading = false
            maxDegrees = 90f
            size = getDp(6f)
            backCircleColor = color(R.color.white)
            hasBackCircle = true
        })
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
        if (payloads.contains(UiConstants.Payload.UP)) {
            // An enabled model gets an animated release, which ends in onUpEnd. A disabled model
            // gets its pause flags reset directly, without a rebind.
            if (model.enabled) {
                pressAnimator.up()
            } else {
                model.stopBreathe = false
                savedBreatheEnabled = false
            }
        }
        if (payloads.contains(UiConstants.Payload.SHOW_DISCOVERY)) {
            showDiscovery()
        }
    }

    // 4 is the arm discovery type
    private fun showDiscovery() = GlobalScope.launchUI {
        // The hint is never shown again once type 4 is recorded as completed.
        if (Settings.completedDiscovery.contains(4)) return@launchUI

        val location = intArrayOf(0, 0)
        binding.btnStatus.getLocationInWindow(location)
        val point = PointF(location[0].toFloat(), location[1].toFloat())
        // Offsetting the window position by half the size gives the button centre; a button at
        // (100, 400) sized 80x60 yields (140, 430).
        point.offset(binding.btnStatus.width / 2.toFloat(), binding.btnStatus.height / 2.toFloat())

        asActivity(context)?.run {
            // No second hint is stacked on one that is already showing.
            if (!DiscoveryView.isDisplayedNow(this)) {
                AppUtils.buildDiscovery(this, R.string.discovery_arm, 4,
                        innerRadius = getDp(61f))
                        .show(point)
            }
        }
        // This is sent whenever the context resolves to an activity, even if the hint was skipped
        // because another one was displayed.
        asActivity(context)?.sendLocalBroadcast(Intent("com.dordatec.gulfstream.ACTION_SHOW_DISCOVERY_SUCCESS")
                .putExtra("type", 4))
    }

    private fun updateAll() {
        // A new serial clears the status image and its animation-target tag, so the previous arm's
        // image does not carry over.
        if (preSerial != model.serial) {
            binding.ivStatus.setTag(R.string.src_animation_target, null)
            binding.ivStatus.setImageDrawable(null)
        }
        preSerial = model.serial

        binding.setModel(model)
        // Applies the binding now instead of on the next frame, so the views match the model
        // before this method returns.
        binding.executePendingBindings()
    }
}
