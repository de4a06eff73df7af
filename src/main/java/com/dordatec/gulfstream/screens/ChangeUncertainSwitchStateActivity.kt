/*
 * Screen with one press-animated button that asks a presenter, built from the intent's "serial"
 * extra, to change state. It also shows a looping progress image. The presenter drives the screen
 * through init: the model is bound at once, and its inProgress flag decides whether the button is
 * held pressed or released, so the button mirrors a pending request. exit closes the screen by
 * going back.
 */
package com.dordatec.gulfstream.screens

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.briletec.ui.utils.color
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.MaterialPressAnimator
import com.dordatec.gulfstream.databinding.ActivityChangeUncertainSwitchStateBinding
import com.dordatec.gulfstream.drawables.MeteorDrawable
import com.dordatec.gulfstream.presenters.ChangeUncertainSwitchStatePresenter
import com.dordatec.gulfstream.screens.utils.BaseNoirControlsActivity
import com.dordatec.gulfstream.utils.dp
import com.dordatec.gulfstream.viewmodels.ChangeUncertainSwitchStateViewModel
import com.dordatec.gulfstream.views.ChangeUncertainSwitchStateView
import moxy.ktx.moxyPresenter

class ChangeUncertainSwitchStateActivity : BaseNoirControlsActivity<ActivityChangeUncertainSwitchStateBinding>(R.layout.activity_change_uncertain_switch_state), ChangeUncertainSwitchStateView {

    internal val presenter by moxyPresenter { ChangeUncertainSwitchStatePresenter(intent.getStringExtra("serial")) }

    /**
     * Built on first access, which in this class happens only in init, so it is created after
     * onCreate has set up the binding.
     */
    private val pressAnimator by lazy {
        MaterialPressAnimator(
                cardView = binding.noirButton,
                autoActivate = true,
                onClick = {
                    presenter.changeState()
                    true
                }
        )
    }

    override val root: CoordinatorLayout
        get() = binding.coordinator

    override val btnClose: AppCompatImageView
        get() = binding.btnClose

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        binding.ivProgress.apply {
            setImageDrawable(
                    MeteorDrawable(1500L).apply {
                        isInfinity = true
                        isFading = false
                        maxDegrees = 90f
                        size = 6f.dp
                        color = color(R.color.black_pearl)
                    }
            )
        }
    }

    override fun onBottomInsetRemoved(size: Int) {
        // The padding is recomputed from the fixed 80 dp base on every call, so repeated calls
        // don't add up; a zero inset leaves only the base.
        binding.tvError.setPadding(0, 0, 0, 80.dp + size)
    }

    override fun init(model: ChangeUncertainSwitchStateViewModel) {
        binding.model = model
        binding.executePendingBindings()
        // The button is pressed while a request is in progress and released otherwise, so each new
        // model resets its look.
        if (model.inProgress) pressAnimator.press() else pressAnimator.up()
    }

    override fun exit() {
        onBackPressed()
    }
}
