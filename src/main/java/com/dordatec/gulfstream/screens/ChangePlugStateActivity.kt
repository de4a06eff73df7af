/*
 * Screen with a switch in confirmation mode: each confirmed toggle sends the new checked value to
 * a presenter built from the intent's "serial" extra. The presenter pushes a view model back
 * through init, which binds it straight away, and closes the screen through exit, which goes back.
 */
package com.dordatec.gulfstream.screens

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityChangePlugStateBinding
import com.dordatec.gulfstream.presenters.ChangePlugStatePresenter
import com.dordatec.gulfstream.screens.utils.BaseNoirControlsActivity
import com.dordatec.gulfstream.viewmodels.ChangePlugStateViewModel
import com.dordatec.gulfstream.views.ChangePlugStateView
import moxy.ktx.moxyPresenter

class ChangePlugStateActivity :
        BaseNoirControlsActivity<ActivityChangePlugStateBinding>(R.layout.activity_change_plug_state),
        ChangePlugStateView {

    private val presenter by moxyPresenter {
        // getStringExtra returns null when the intent has no "serial" extra, so the presenter can
        // receive null.
        ChangePlugStatePresenter(intent.getStringExtra("serial"))
    }

    override val root: CoordinatorLayout
        get() = binding.coordinator

    override val btnClose: AppCompatImageView
        get() = binding.btnClose

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        binding.noirSwitch.apply {
            confirmationMode = true
            // Only confirmed toggles reach the presenter; a toggle with isConfirmed false is
            // ignored here.
            onCheckedChangeConfirmed = { isChecked, isConfirmed ->
                if (isConfirmed) presenter.changeState(isChecked)
            }
        }
    }

    override fun onBottomInsetRemoved(size: Int) {
        // A zero or negative inset leaves the spacer at the height set in the layout.
        if (size > 0) {
            binding.space.apply {
                // The params are assigned back so the view lays itself out again; changing the
                // height field alone would not do that.
                layoutParams = layoutParams.also {
                    it.height = size
                }
            }
        }
    }

    override fun init(model: ChangePlugStateViewModel) {
        binding.model = model
        // Applies the new model now instead of at the next frame, so the screen shows it before
        // anything else runs.
        binding.executePendingBindings()
    }

    override fun exit() {
        onBackPressed()
    }
}
