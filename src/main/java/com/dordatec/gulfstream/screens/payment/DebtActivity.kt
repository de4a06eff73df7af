/*
 * Shows a debt and lets the user pay it by card, Google Pay or Samsung Pay. Button taps go to
 * presenter.toPay, and the DebtView overrides here start the matching flow: a card redirect
 * screen, a payment web view, or a wallet payment. Results come back through onActivityResult.
 * Codes 16 and 21 carry a paid value to processPaymentAction, which either shows an in-progress
 * message or adds the value to the stored agreement balance and shows the new balance. Code 15
 * from those follow-up screens opens the main screen on its payment tab.
 */
package com.dordatec.gulfstream.screens.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityDebtBinding
import com.dordatec.gulfstream.models.agreementFor
import com.dordatec.gulfstream.models.allAgreements
import com.dordatec.gulfstream.models.payments.DebtModel
import com.dordatec.gulfstream.models.payments.DebtType
import com.dordatec.gulfstream.models.payments.Redirect
import com.dordatec.gulfstream.presenters.DebtPresenter
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.screens.utils.MessageActivity
import com.dordatec.gulfstream.utils.GooglePayManager
import com.dordatec.gulfstream.utils.SamsungPayManager
import com.dordatec.gulfstream.views.DebtView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class DebtActivity :
    ProtectedActivity2<ActivityDebtBinding>(R.layout.activity_debt),
    DebtView {
    @InjectPresenter
    lateinit var presenter: DebtPresenter

    @ProvidePresenter
    fun providePresenter(): DebtPresenter = DebtPresenter(intent.getObject("model"))

    private lateinit var googlePay: GooglePayManager
    private lateinit var samsungPay: SamsungPayManager
    /**
     * Read from the "mode" extra and false when the intent or extra is missing; when true, the
     * close button only goes back and does not open the payment tab.
     */
    private val cancelOnly: Boolean
        get() = intent?.getBooleanExtra("mode", false) ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Alert results arrive as broadcasts with this action and are routed to onAlertReceive,
        // which is how the dialog from showAlert gets its outcome handled.
        receiver(::onAlertReceive, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")
        // Each wallet manager's callback hands its result to presenter.payBy, tagged with the
        // wallet type.
        googlePay = GooglePayManager(this) {
            presenter.payBy(PaymentType.PAY_BY_GOOGLE, it)
        }
        samsungPay = SamsungPayManager(this) {
            presenter.payBy(PaymentType.PAY_BY_SAMSUNG, it)
        }

        binding.apply {
            btnClose.setOnClickListener(::onClick)
            btnCardPayment.setOnClickListener {
                presenter.toPay(PaymentType.PAY_BY_CARD)
            }
            btnGooglePay.setOnClickListener {
                presenter.toPay(PaymentType.PAY_BY_GOOGLE)
            }
            btnSamsungPay.setOnClickListener {
                presenter.toPay(PaymentType.PAY_BY_SAMSUNG)
            }
            // The Google Pay group is checked once at creation, while Samsung Pay readiness is
            // rechecked on every resume.
            googlePay.checkIsReadyToPay {
                groupGooglePay.isVisible = it
            }
            model = presenter.model
        }
    }

    override fun onResume() {
        super.onResume()
        // Turned back on at each resume because payBy turns it off just before handing control to
        // a wallet.
        protect = true
        samsungPay.checkIsReadyToPay {
            binding.vSamsungPay.isVisible = it
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Google Pay manager sees every result before the RESULT_OK filter below, so cancelled
        // or failed wallet results still reach it.
        googlePay.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        // 16 is the card redirect and 21 the payment web view; a missing value becomes 0f, which
        // processPaymentAction treats as a payment still in progress.
        if (requestCode == 16 || requestCode == 21){
            processPaymentAction(data?.getFloatExtra("value", 0f) ?: 0f)
        }

        // 15 is the request code of the message and new-balance screens, so confirming either of
        // them ends on the payment tab.
        if (requestCode == 15) {
            showPaymentScreen()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        presenter.hide()
    }

    /**
     * Goes back first, which also calls presenter.hide, and then opens the payment tab unless
     * cancelOnly is set.
     */
    fun onClick(v: View) {
        onBackPressed()
        if (!cancelOnly) showPaymentScreen()
    }

    override fun updateBottomNavigation() {
        sendLocalBroadcast(Intent("android.location.ACTION_UPDATE_BOTTOM_NAVIGATION"))
    }

    override fun showCardPayRedirect(redirect: Redirect?) {
        if (redirect == null) {
            return
        }
        CardPayRedirectActivity.show(
            this,
            redirect,
            presenter.model?.amount ?: 0f,
            16
        )
    }

    override fun showPaymentWebView(redirect: Redirect?) {
        if (redirect == null) {
            return
        }
        PaymentWebViewActivity.show(
            this,
            string(R.string.payment),
            redirect.url,
            redirect.orderNumber,
            presenter.amount,
            21
        )
    }

    override fun payBy(type: PaymentType, amount: Float) {
        when (type) {
            PaymentType.PAY_BY_GOOGLE -> {
                protect = false
                googlePay.pay(amount)
            }
            PaymentType.PAY_BY_SAMSUNG -> {
                protect = false
                // pay is only called when activateIfNeeded returns false.
                if (!samsungPay.activateIfNeeded()) {
                    samsungPay.pay(amount)
                }
            }

            else -> {
            }
        }
    }

    override fun processPaymentAction(value: Float) {
        // An exact zero means no paid amount is known, so the user is told the payment is pending
        // instead of seeing a balance change.
        if (value == 0.0f) {
            MessageActivity.show(
                this@DebtActivity,
                R.string.payment_in_progress,
                R.string.payment_info_will_be_update,
                R.drawable.icon_sent,
                15
            )
            return
        }
        // A null balance counts as 0; for example, a balance of 10 and a value of 5 saves 15, and
        // NewBalanceActivity gets 10 and 15.
        val oldBalance: Float = agreementFor(presenter.agreementId).balance ?: 0f
        agreementFor(presenter.agreementId).balance = oldBalance + value
        allAgreements().save()
        val newBalance: Float = agreementFor(presenter.agreementId).balance ?: 0f
        NewBalanceActivity.show(this@DebtActivity, oldBalance, newBalance, 15)
    }

    override fun showAlert(resultCode: Int, message: String?) {
        showDialog(
            AlertFragment::class,
            AlertFragment.args(
                null, null,
                message ?: string(R.string.unexpected_error)
            ).apply {
                // The result code is read back in onAlertReceive to choose what happens after the
                // dialog.
                putInt("code", resultCode)
            },
            TAG_ERROR
        )
    }

    fun onAlertReceive(intent: Intent?) {
        val result = AlertResult.fromIntent(intent)
        if (result?.tag == TAG_ERROR) {
            // 9999 does nothing and 400 closes the screen; any other code, including -1 when the
            // extra is absent, shows the pending-payment message.
            when (intent?.getIntExtra("code", -1)) {
                9999 -> {
                }
                400 -> finish()
                else -> processPaymentAction(0f)
            }
        }
    }

    private fun showPaymentScreen() {
        val bundle = bundle(
            "params" to bundle(
                "tab" to R.id.action_payment
            )
        )
        // NEW_TASK together with CLEAR_TASK clears the existing task, so the main screen becomes
        // the only screen in it.
        showActivity(
            MainActivity::class,
            bundle,
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            -1
        )
    }

    enum class PaymentType { PAY_BY_GOOGLE, PAY_BY_CARD, PAY_BY_SAMSUNG }

    companion object {
        private const val TAG_ERROR = "TAG_ERROR"

        @JvmOverloads
        fun processDebtNotification(
            activity: Activity,
            model: DebtModel?,
            cancelOnly: Boolean = false
        ) {
            if (model == null) {
                return
            }
            // RENEWED debts skip this screen and open the main payment tab; all other types open
            // DebtActivity with the model and the cancelOnly flag.
            if (model.type != DebtType.RENEWED) {
                activity.showActivity(
                    DebtActivity::class,
                    bundle("model" to model, "mode" to cancelOnly),
                    Intent.FLAG_ACTIVITY_CLEAR_TOP,
                    -1
                )
            } else {
                activity.showActivity(
                    MainActivity::class,
                    bundle(
                        "params" to bundle(
                            "tab" to R.id.action_payment
                        )
                    ),
                    Intent.FLAG_ACTIVITY_CLEAR_TOP,
                    -1
                )
            }
        }
    }
}
