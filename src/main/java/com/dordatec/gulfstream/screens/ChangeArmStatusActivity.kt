/*
 * Lets the user pick one of two arm statuses and hands the choice back to the caller. The
 * presenter is created from the "id" extra and supplies the statuses list. Each status button gets
 * a press animator whose click goes to onStatusClicked. That sets RESULT_OK with the chosen status
 * under "model" and the same "id", then leaves through onBackPressed.
 */
package com.dordatec.gulfstream.screens

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.MaterialPressAnimator
import com.dordatec.gulfstream.databinding.ActivityChangeArmStatusBinding
import com.dordatec.gulfstream.presenters.ChangeArmStatusPresenter
import com.dordatec.gulfstream.screens.utils.BaseNoirControlsActivity
import com.dordatec.gulfstream.viewmodels.ChangeArmStatusViewModel
import com.dordatec.gulfstream.views.ChangeArmStatusView
import kotlinx.coroutines.Job
import moxy.ktx.moxyPresenter

class ChangeArmStatusActivity : BaseNoirControlsActivity<ActivityChangeArmStatusBinding>(R.layout.activity_change_arm_status),
    ChangeArmStatusView {

    private val presenter by moxyPresenter {
        ChangeArmStatusPresenter(intent.getStringExtra("id"))
    }

    override val root: CoordinatorLayout
        get() = binding.coordinator
    override val btnClose: AppCompatImageView
        get() = binding.btnClose

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        MaterialPressAnimator(binding.btnLeftStatus, autoActivate = true, onClick = {
            onStatusClicked(binding.btnLeftStatus)
            false
        })
        MaterialPressAnimator(binding.btnRightStatus, autoActivate = true, onClick = {
            onStatusClicked(binding.btnRightStatus)
            false
        })
    }

    override fun onBottomInsetRemoved(size: Int) {
        // A zero or negative inset leaves the spacer's height as it is.
        if (size <= 0) return
        with(binding.space) {
            layoutParams = layoutParams.apply { height = size }
        }
    }

    override fun init(model: ChangeArmStatusViewModel) {
        binding.model = model
        binding.executePendingBindings()
    }

    /**
     * Holds the last click's coroutine; a new click cancels it first, so only the latest tap can
     * set the result.
     */
    private var statusClickJob: Job? = null
    private fun onStatusClicked(view: View) {
        statusClickJob?.cancel()
        statusClickJob = lifecycleScope.launchUI {
            val resultIntent = Intent()
            val status = when (view.id) {
                // Left maps to index 0 and right to index 1; a null list or a missing index ends
                // the job with no result set.
                R.id.btn_left_status -> presenter.statuses?.getOrNull(0) ?: return@launchUI
                R.id.btn_right_status -> presenter.statuses?.getOrNull(1) ?: return@launchUI
                else -> return@launchUI
            }
            resultIntent.putExtra("model", status)
            // The incoming id is returned unchanged beside the chosen status.
            resultIntent.putExtra("id", intent.getStringExtra("id"))
            setResult(Activity.RESULT_OK, resultIntent)
            onBackPressed()
        }
    }
}
