/*
 * Screen for restoring a smart lock on a panel: it creates the presenter with the panel id taken
 * from the launching intent and binds the presenter's model to the layout. The Next button hands
 * the work to the presenter, which calls back into successExit or updateScreen. The activity
 * returns RESULT_OK on success and RESULT_CANCELED when closed or backed out. The forgot-password
 * button only shows an informational alert and does not reach the presenter.
 */
package com.dordatec.gulfstream.screens.smartlocks

import android.app.Activity
import android.os.Bundle
import android.view.View

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.utils.buildTag
import com.briletec.ui.utils.showDialog
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityRestoreDanalockBinding
import com.dordatec.gulfstream.presenters.smartlocks.RestoreDanalockPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.views.RestoreDanalockView

import moxy.ktx.moxyPresenter
import moxy.viewstate.strategy.StateStrategyType

class RestoreDanalockActivity : ProtectedActivity2<ActivityRestoreDanalockBinding>(R.layout.activity_restore_danalock), RestoreDanalockView {

    /**
     * Both progress commands share one tag, so the view state keeps only the latest of them, and a
     * recreated activity replays either show or dismiss, never both.
     */
    @StateStrategyType(tag = "TAG_PROGRESS", value = AddToEndSingleByTagStateStrategy::class)
    override fun showProgress(mode: ProgressMode) = super<RestoreDanalockView>.showProgress(mode)
    @StateStrategyType(tag = "TAG_PROGRESS", value = AddToEndSingleByTagStateStrategy::class)
    override fun dismissProgress() = super<RestoreDanalockView>.dismissProgress()

    private val presenter by moxyPresenter {
        // An intent without "panelId" passes -1 to the presenter.
        RestoreDanalockPresenter(intent.getIntExtra("panelId", -1))
    }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        binding.btnNext.setOnClickListener(::onNextClick)
        binding.btnForgotPassword.setOnClickListener(::onForgotClick)
        binding.btnClose.setOnClickListener(::onCloseClick)
        binding.model = presenter.model
    }

    override fun onResume() {
        super.onResume()
        // The presenter can change model fields between pauses, so every binding is re-evaluated
        // against the model on return.
        binding.invalidateAll()
    }

    override fun updateScreen() {
        binding.invalidateAll()
    }

    private fun onNextClick(view: View) {
        presenter.restoreDanalock()
    }

    private fun onCloseClick(view: View) {
        onBackPressed()
    }

    /**
     * The close button also goes through here, so both exits report RESULT_CANCELED before the
     * activity finishes.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun successExit() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun onForgotClick(view: View) {
        val args = AlertFragment.args(null, R.string.pass_from_danalock, null, R.string.need_pass_recovery)
        val tag = AlertFragment::class.buildTag()
        showDialog(AlertFragment::class, args, tag)
    }
}
