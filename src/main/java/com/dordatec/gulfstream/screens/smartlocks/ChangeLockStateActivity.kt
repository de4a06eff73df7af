/*
 * Switches a lock's state for the device named by the "serial" intent extra. The presenter is
 * created with that serial and pushes a ChangeLockStateViewModel into the layout through init. The
 * switch only forwards changes that pass its confirmation step, and the presenter closes the
 * screen through exit.
 */
package com.dordatec.gulfstream.screens.smartlocks

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updateLayoutParams
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityChangeLockStateBinding
import com.dordatec.gulfstream.presenters.ChangeLockStatePresenter
import com.dordatec.gulfstream.screens.utils.BaseNoirControlsActivity
import com.dordatec.gulfstream.viewmodels.ChangeLockStateViewModel
import com.dordatec.gulfstream.views.ChangeLockStateView
import moxy.ktx.moxyPresenter

class ChangeLockStateActivity :
    BaseNoirControlsActivity<ActivityChangeLockStateBinding>(R.layout.activity_change_lock_state),
    ChangeLockStateView {

    /**
     * If the "serial" extra is absent, getStringExtra returns null, and that null is what the
     * presenter receives.
     */
    private val presenter by moxyPresenter { ChangeLockStatePresenter(intent.getStringExtra("serial")) }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        binding.noirSwitch.confirmationMode = true
        // The presenter is asked to change state only when the callback's second argument is true.
        binding.noirSwitch.onCheckedChangeConfirmed = { isChecked, mode ->
            if (mode) presenter.changeState(isChecked)
        }
    }

    override fun onBottomInsetRemoved(size: Int) {
        // Insets of zero or less leave the spacer untouched. A positive size, say 48, becomes the
        // spacer's height of 48.
        if (size <= 0) return
        binding.space.updateLayoutParams { height = size }
    }

    override fun init(model: ChangeLockStateViewModel) {
        binding.model = model
        // Applies the new model immediately instead of on the next frame.
        binding.executePendingBindings()
    }

    override fun exit() = onBackPressed()
    override val root: CoordinatorLayout get() = binding.coordinator
    override val btnClose: AppCompatImageView get() = binding.btnClose
}
