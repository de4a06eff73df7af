/*
 * Hosts the payment screen: it reads the amount, email and payment request from the launch intent
 * or saved state, hands them to PaymentPresenter, and carries out the presenter's PaymentView
 * callbacks. Button taps go to presenter.payBy, which answers through confirmGooglePay,
 * confirmSamsungPay, redirectTo or paymentAcquiring. Card and web-view flows return through
 * onActivityResult and are told apart by request codes 16 and 21. Errors appear as a tagged alert
 * whose broadcast result decides whether to finish or record a result.
 */
package com.dordatec.gulfstream.screens.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.briletec.utils.addTextChangedCallbacks
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityPaymentBinding
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.payments.PaymentRequest
import com.dordatec.gulfstream.models.payments.PaymentRequestType
import com.dordatec.gulfstream.models.payments.Redirect
import com.dordatec.gulfstream.models.utils.UrlChecker
import com.dordatec.gulfstream.models.utils.UrlRule
import com.dordatec.gulfstream.presenters.PaymentPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.utils.GooglePayManager
import com.dordatec.gulfstream.utils.SamsungPayManager
import com.dordatec.gulfstream.viewmodels.PaymentViewModel
import com.dordatec.gulfstream.views.PaymentView
import moxy.ktx.moxyPresenter

class PaymentActivity : ProtectedActivity2<ActivityPaymentBinding>(R.layout.activity_payment), PaymentView {

    companion object {
        private const val TAG_ERROR = "TAG_ERROR"
        /**
         * The bundle keys must match those read in onCreate and by paymentRequest; "payment" is
         * not set here, so a launch built only from args starts with payment at -1.
         */
        fun args(contractNumber: String?, value: Float, isStaticValue: Boolean = false, isReceiptEnabled: Boolean = true,
                 mode: PaymentRequest? = null): Bundle {
            return bundle(
                "contractNumber" to contractNumber,
                "type" to mode,
                "value" to value,
                "isStatic" to isStaticValue,
                "isReceiptEnabled" to isReceiptEnabled
            )
        }
    }

    private val presenter by moxyPresenter {
        PaymentPresenter(intent.getStringExtra("contractNumber") ?: "", paymentRequest)
    }

    private lateinit var googlePay: GooglePayManager
    private lateinit var samsungPay: SamsungPayManager

    /**
     * A getter, so the intent is read again on each access; with no intent or no "type" extra it
     * falls back to a DEFAULT request for Settings.selectedAgreementId.
     */
    private val paymentRequest: PaymentRequest get() = (if (intent == null) null else intent.getObject("type") as PaymentRequest?) ?: PaymentRequest(Settings.selectedAgreementId, PaymentRequestType.DEFAULT)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // The saved "payment" key is always written by onSaveInstanceState, so a restored state
        // takes priority over the intent.
        presenter.payment = savedState?.getFloat("payment") ?: intent.getFloatExtra("payment", -1f)
        // After recreation the amount is restored only if it was saved, since a null amount is
        // never written; from the intent only positive values count, so 0f or the -1f default
        // becomes null.
        presenter.model.amount = if (savedState != null) savedState.getFloat("value").takeIf { savedState.containsKey("value") } else intent.getFloatExtra("value", -1f).takeIf { it > 0 }
        presenter.model.email = savedState?.getString("email") ?: Settings.user?.login

        googlePay = GooglePayManager(this) { presenter.payByGoogle(it) }
        samsungPay = SamsungPayManager(this) { presenter.payBySamsung(it) }

        binding.etValue.isEnabled = !intent.getBooleanExtra("isStatic", false)
        binding.btnReceiveReceipt.visibility = if (intent.getBooleanExtra("isReceiptEnabled", true)) View.VISIBLE else View.GONE
        binding.etValue.addTextChangedCallbacks { binding.ilValue.isErrorEnabled = false }
        binding.etEmail.addTextChangedCallbacks { binding.ilEmail.isErrorEnabled = false }

        binding.btnGooglePay.setOnClickListener(::onClick)
        binding.btnSamsungPay.setOnClickListener(::onClick)
        binding.btnCardPayment.setOnClickListener(::onClick)
        binding.btnReceiveReceipt.setOnClickListener(::onClick)

        // Alert results arrive as broadcasts with this action and are filtered by tag in
        // onAlertReceive.
        receiver(::onAlertReceive, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")

        // The wallet buttons stay hidden until the managers report readiness; Samsung readiness is
        // rechecked on every resume.
        googlePay.checkIsReadyToPay { binding.vGooglePay.visibility = if (it) View.VISIBLE else View.GONE }
    }

    override fun onResume() {
        super.onResume()
        // Set back to true on each resume, after the pay methods cleared it before handing off to
        // an external payment flow.
        protect = true
        samsungPay.checkIsReadyToPay {
            binding.vSamsungPay.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putFloat("payment", presenter.payment)
        presenter.model.amount?.let { outState.putFloat("value", it) }
        outState.putString("email", presenter.model.email)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is passed to the Google Pay manager first, whatever its request code.
        googlePay.onActivityResult(requestCode, resultCode, data)
        // Code 16 is the card redirect started in redirectTo; success only starts waiting for
        // confirmation.
        if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
            presenter.waitPay(PaymentAction.BY_CARD)
        }
        // Code 21 is the web view started in paymentAcquiring; success records the presenter's
        // payment as a BY_GOOGLE result and closes the screen.
        if (requestCode == 21 && resultCode == Activity.RESULT_OK) {
            saveResult(resultCode, PaymentAction.BY_GOOGLE, presenter.payment)
            exit()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun init(model: PaymentViewModel) {
        binding.model = model
    }

    override fun confirmGooglePay(amount: Float) {
        protect = false
        googlePay.pay(amount)
    }

    override fun confirmSamsungPay(amount: Float) {
        protect = false
        // When activateIfNeeded returns true, pay is not called on this tap.
        if (!samsungPay.activateIfNeeded())
            samsungPay.pay(amount)
    }

    override fun redirectTo(redirect: Redirect, amount: Float) {
        CardPayRedirectActivity.show(this, redirect, amount, buildSuccessUrlChecker(), 16)
    }

    override fun saveResult(resultCode: Int, action: PaymentAction, amount: Float?) {
        setResult(resultCode, Intent().apply {
            putExtra("action", action)
            amount?.let { putExtra("value", it) }
        })
    }

    override fun exit() {
        finish()
    }

    override fun paymentAcquiring(redirect: Redirect, amount: Float) {
        PaymentWebViewActivity.show(this, string(R.string.payment), redirect.url, redirect.orderNumber, amount, buildSuccessUrlChecker(), 21)
    }

    override fun showAlert(resultCode: Int, message: String?) {
        showDialog(AlertFragment::class, AlertFragment.args(
            message = message ?: string(R.string.unexpected_error)
        ).apply {
            // The result code travels with the dialog so onAlertReceive can choose what to do
            // after it is dismissed.
            putInt("code", resultCode)
        }, TAG_ERROR)
    }

    private fun onAlertReceive(intent: Intent?) {
        val result = AlertResult.fromIntent(intent)
        if (result?.tag == TAG_ERROR) {
            // Defaults to -1 when there is no intent or no "code" extra, which falls into the else
            // branch.
            val errorCode = intent?.getIntExtra("code", -1);
            when (errorCode) {
                // 9999 does nothing and 400 closes without setting a result; any other code
                // records RESULT_OK but leaves the screen open.
                9999 -> return
                400 -> finish()
                else -> saveResult(Activity.RESULT_OK, PaymentAction.BY_GOOGLE, presenter.payment)
            }
        }
    }

    private fun onClick(v: View) {
        presenter.payBy(v.id)
    }

    /**
     * Only PROMO requests get a checker, which matches URLs containing "marketing-campaigns"; all
     * other requests pass null to the card and web-view screens.
     */
    private fun buildSuccessUrlChecker(): UrlChecker? = if (paymentRequest.paymentRequestType == PaymentRequestType.PROMO) {
        UrlChecker("marketing-campaigns", UrlRule.CONTAINS)
    } else null
}
