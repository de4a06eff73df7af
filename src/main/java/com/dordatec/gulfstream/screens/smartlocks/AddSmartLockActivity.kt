/*
 * Collects Danalock account credentials and hands them on to the lock list screen. The layout is
 * data-bound to presenter.model, so each screen change is made by changing that model and then
 * calling binding.invalidateAll. The presenter drives the flow: showProgress and dismissProgress
 * set model.isNextStep and animate the layout change, and showDanalockListScreen forwards the
 * intent's "id" together with the entered login and password.
 */
package com.dordatec.gulfstream.screens.smartlocks

import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.utils.buildTag
import com.briletec.ui.utils.hideKeyboard
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityAddSmartLockBinding
import com.dordatec.gulfstream.presenters.smartlocks.AddSmartLockPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.views.AddSmartLockView
import moxy.presenter.InjectPresenter

class AddSmartLockActivity : ProtectedActivity2<ActivityAddSmartLockBinding>(R.layout.activity_add_smart_lock), AddSmartLockView {

    @InjectPresenter
    lateinit var presenter: AddSmartLockPresenter

    /**
     * Animation used for the progress toggles, lasting 230 ms.
     */
    private val transition = AutoTransition().apply { duration = 230 }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.btnNext.setOnClickListener(::onNextClick)
        binding.btnForgotPassword.setOnClickListener(::onForgotClick)
        binding.btnDontHaveDanalockAccount.setOnClickListener(::onDontHaveDanalockClick)
        binding.model = presenter.model
    }

    override fun onResume() {
        super.onResume()
        // Makes the bound views reread the model when the screen comes back to the front.
        binding.invalidateAll()
    }

    override fun showDanalockListScreen() {
        // Clears the progress state first, so the form is usable again if the user comes back to
        // it.
        presenter.model.isNextStep = false
        // These keys must match the ones AddDanalockListActivity reads when it builds its
        // presenter.
        val bundle = bundle("id" to intent?.getObject("id"), "keyLogin" to presenter.model.login,
                "keyPassword" to presenter.model.password)
        showActivity(AddDanalockListActivity::class, bundle, FLAG_ACTIVITY_CLEAR_TOP, -1)
    }

    override fun updateScreen() {
        binding.invalidateAll()
    }

    override fun showProgress(mode: ProgressMode) {
        presenter.model.isNextStep = true
        // The transition must start before invalidateAll, so the layout change made by rebinding
        // is animated.
        TransitionManager.beginDelayedTransition(binding.clContent as ViewGroup, transition)
        hideKeyboard()
        binding.invalidateAll()
    }

    override fun dismissProgress() {
        presenter.model.isNextStep = false
        TransitionManager.beginDelayedTransition(binding.clContent as ViewGroup, transition)
        binding.invalidateAll()
    }

    private fun onNextClick(v: View) {
        presenter.addSmartLockProcess()
    }

    private fun onForgotClick(v: View) {
        // Shows an explanatory alert only; nothing in the form changes.
        val bundle = AlertFragment.args(message = R.string.need_pass_recovery, title = R.string.pass_from_danalock)
        val tag = AlertFragment::class.buildTag()
        showDialog(AlertFragment::class, bundle, tag)
    }

    private fun onDontHaveDanalockClick(v: View) {
        // CLEAR_TOP returns to an existing instance of the download screen if there is one in the
        // back stack.
        showActivity(DownloadDanalockActivity::class, null, FLAG_ACTIVITY_CLEAR_TOP, -1)
    }
}
