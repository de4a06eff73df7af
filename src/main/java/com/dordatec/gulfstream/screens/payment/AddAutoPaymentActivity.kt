/*
 * Prefills the email with the user's login and checks its format. It then asks PaymentsService, on
 * an IO thread and with the button disabled, for a redirect URL. A non-empty URL opens the
 * card-binding page for a result, and only that page's RESULT_OK, matched by request code, ends
 * this screen.
 */
package com.dordatec.gulfstream.screens.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.briletec.utils.addTextChangedCallbacks
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.payments.Redirect
import com.dordatec.gulfstream.screens.ProtectedActivity
import com.dordatec.gulfstream.server.PaymentsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.google.android.material.textfield.TextInputLayout
import com.ironwaterstudiolegacy.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Turns the auto-payment of the selected agreement on: the server is asked to enable it for the
 * receipts' email and answers the page where the card is bound; that page opens in
 * [AutoPaymentWebViewActivity]. Once the card is bound the screen closes with RESULT_OK and the
 * "action" [AutoPaymentAction.ADD].
 */
class AddAutoPaymentActivity : ProtectedActivity(R.layout.activity_add_auto_payment) {

    /**
     * These views are set in onCreate and must not be touched before it runs.
     */
    private lateinit var ilEmail: TextInputLayout
    private lateinit var etEmail: EditText
    private lateinit var btnNextStep: Button
    private lateinit var pbLoading: ProgressBar

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.auto_payment)

        ilEmail = findViewById(R.id.il_email)
        etEmail = findViewById(R.id.et_email)
        btnNextStep = findViewById(R.id.btn_next_step)
        pbLoading = findViewById(R.id.pb_loading)

        // Prefills the login only on first creation, so text the user edited survives recreation;
        // a null user leaves the field empty.
        if (inState == null) etEmail.setText(Settings.user?.login)
        // Any edit clears the format error shown by onNextStepClick.
        etEmail.addTextChangedCallbacks { ilEmail.isErrorEnabled = false }
        btnNextStep.setOnClickListener { onNextStepClick() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and a cancelled card binding leave this screen open, so the user can
        // try again.
        if (requestCode == REQUEST_CARD_BINDING && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, Intent().putExtra("action", AutoPaymentAction.ADD))
            finish()
        }
    }

    private fun onNextStepClick() {
        // Null text becomes an empty string, which then fails the email check.
        val email = etEmail.text?.toString()?.trim().orEmpty()
        if (!Utils.isValidEmail(email)) {
            ilEmail.error = string(R.string.incorrect_email_format)
            return
        }
        // No request runs until the email passes the check; repeated taps are blocked only once
        // setLoading disables the button.
        lifecycleScope.launchHere {
            // The button is disabled while the request runs, and setLoading(false) below turns it
            // back on whatever the outcome.
            setLoading(true)
            val response = withContext(Dispatchers.IO) {
                PaymentsService.enableAutoPayment(Settings.selectedAgreementId, email).call<ApiResult<Redirect>>()
            }
            setLoading(false)
            // A null or empty URL is treated as failure even when the call itself succeeded.
            val url = response.data?.data?.url
            if (url.isNullOrEmpty()) {
                // The message is chosen in order: the server's non-empty text, then the transport
                // error, then the generic unexpected-error string.
                showDialog(AlertFragment::class, AlertFragment.args(
                    message = response.data?.msg?.takeIf { it.isNotEmpty() } ?: response.errorString
                        ?: string(R.string.unexpected_error)
                ))
                // Returns before the web page can open, so the user stays on this screen.
                return@launchHere
            }
            // Opened with REQUEST_CARD_BINDING so the result comes back to onActivityResult.
            AutoPaymentWebViewActivity.jvmShow(this@AddAutoPaymentActivity, string(R.string.auto_payment_card_binding),
                url, REQUEST_CARD_BINDING)
        }
    }

    private fun setLoading(loading: Boolean) {
        btnNextStep.isEnabled = !loading
        pbLoading.visibility = if (loading) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * The request code that onActivityResult compares against.
         */
        private const val REQUEST_CARD_BINDING = 17

        /**
         * Opened from [fragment] when given, so that its result goes back to the fragment, else
         * from [activity].
         */
        fun show(activity: Activity?, fragment: Fragment?, requestCode: Int) {
            // An added fragment takes priority; otherwise the activity is used; with neither,
            // nothing opens.
            when {
                // Flags are 0, so no intent flags are added.
                fragment != null && fragment.isAdded -> fragment.showActivity(AddAutoPaymentActivity::class, null, 0, requestCode)
                activity != null -> activity.showActivity(AddAutoPaymentActivity::class, null, 0, requestCode)
            }
        }
    }
}
