/*
 * Shows one auto payment and lets the user replace or remove it, reporting the outcome to the
 * previous destination. The Moxy presenter is built from the navigation argument and calls back
 * through init, showProgress, dismissProgress and exit. Adding opens AddAutoPaymentActivity with
 * request code 14, and its OK result carries an AutoPaymentAction that is forwarded with setResult
 * before popping. Removal goes through a confirmation alert whose result arrives as a broadcast
 * registered in onCreate. A positive answer asks the presenter to disable the payment, and exit
 * reports REMOVE whenever the presenter calls it.
 */
package com.dordatec.gulfstream.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.briletec.navigation.findNavView
import com.briletec.navigation.setResult
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showDialog
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.FragmentAutoPaymentBinding
import com.dordatec.gulfstream.models.payments.AutoPayment
import com.dordatec.gulfstream.presenters.AutoPaymentPresenter
import com.dordatec.gulfstream.screens.payment.AddAutoPaymentActivity
import com.dordatec.gulfstream.screens.payment.AutoPaymentAction
import com.dordatec.gulfstream.views.AutoPaymentView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class AutoPaymentFragment : ToolbarFragment2<FragmentAutoPaymentBinding>(R.layout.fragment_auto_payment), AutoPaymentView {

    @InjectPresenter
    lateinit var presenter: AutoPaymentPresenter

    private val args: AutoPaymentFragmentArgs by navArgs()

    @ProvidePresenter
    fun providePresenter() = AutoPaymentPresenter(args.autoPayment)

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // Registered before any click can open the alert; this action string must equal the one
        // matched in onReceive, or confirmations are never acted on.
        receiver({ onReceive(it) }, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")
    }

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)
        // A trigger distance of Int.MAX_VALUE means a pull can never start a refresh, so the swipe
        // layout serves only as the spinner driven by showProgress and dismissProgress.
        binding.srlContent.setDistanceToTriggerSync(Int.MAX_VALUE)
        binding.btnNextStep.setOnClickListener(::onAddAutoPaymentClick)
        binding.btnDeleteCard.setOnClickListener(::onDeleteCardClick)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are dropped, so the screen stays open and nothing is sent back.
        if (resultCode == Activity.RESULT_OK)
            when (requestCode) {
                14 -> {
                    lifecycleScope.launchUI {
                        // The result is set before popping so the previous destination can read
                        // it; if data or its "action" extra is missing, a null action is sent.
                        setResult(bundle("action" to data?.getObject<AutoPaymentAction>("action")))
                        findNavView()?.popWithResult(Activity.RESULT_OK)
                    }
                }
            }
    }

    override fun exit() {
        // A null context means the fragment is no longer attached, so no result is set and no
        // navigation is attempted.
        if (context != null) {
            setResult(bundle("action" to AutoPaymentAction.REMOVE))
            findNavView()?.popWithResult(Activity.RESULT_OK)
        }
    }

    override fun init(model: AutoPayment) {
        binding.model = model
    }

    override fun showProgress(mode: ProgressMode) {
        // The mode is not consulted; every progress request shows the same refresh spinner.
        binding.srlContent.isRefreshing = true
    }

    override fun dismissProgress() {
        binding.srlContent.isRefreshing = false
    }

    private fun onReceive(intent: Intent?) {
        when (intent?.action) {
            "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT" -> AlertResult.fromIntent(intent)?.let {
                // -1 is the positive button of the alert
                if (it.id == -1) when (it.tag) {
                    // Only the remove-card confirmation is handled; other tags and non-positive
                    // ids are ignored.
                    TAG_REMOVE_AUTO_PAYMENT -> presenter.disableAutoPayment()
                }
            }
        }
    }

    //region CLICKS
    private fun onAddAutoPaymentClick(v: View) {
        // Request code 14 must match the branch in onActivityResult, or the returned action is
        // lost.
        AddAutoPaymentActivity.show(activity, this, 14)
    }

    private fun onDeleteCardClick(v: View?) {
        activity?.let { activity ->
            activity.showDialog(
                AlertFragment::class,
                AlertFragment.args(
                    titleRes = R.string.card_removing,
                    messageRes = R.string.do_you_want_to_remove_card,
                    positiveRes = R.string.to_confirm,
                    negativeRes = R.string.to_cancel,
                    cancelable = true
                ),
                TAG_REMOVE_AUTO_PAYMENT
            )
        }
    }
    //endregion

    companion object {
        /**
         * Links the dialog shown in onDeleteCardClick to the branch in onReceive that disables the
         * payment.
         */
        private const val TAG_REMOVE_AUTO_PAYMENT = "TAG_REMOVE_AUTO_PAYMENT"
    }
}
