/*
 * Password recovery screen. onCreate fills the e-mail field from the extra. The keyboard's Done
 * and the send button both go through recover, which sends a request only for an address the
 * validator accepts. recoverCallListener handles the answer: a success shows a dialog that
 * finishes the screen, and a failure shows a field error or a snackbar.
 */
package com.dordatec.gulfstream.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.ironwaterstudiolegacy.dialogs.AlertFragment
import com.ironwaterstudiolegacy.server.Request
import com.ironwaterstudiolegacy.server.callbacks.CallListener
import com.ironwaterstudiolegacy.server.data.ApiResult
import com.ironwaterstudiolegacy.utils.UiHelper
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Errors
import com.dordatec.gulfstream.serverlegacy.AuthService
import com.dordatec.gulfstream.utils.validators.EmailValidator

/**
 * Password recovery: the server sends reset instructions to the e-mail given here. Opened from the
 * login tab with the e-mail typed there.
 */
class ForgotPassActivity : ToolbarActivity(R.layout.activity_forgot_pass) {

    private lateinit var etEmail: EditText
    private lateinit var emailValidator: EmailValidator

    /**
     * Built with this activity when the screen is constructed; register() is called on it in
     * onCreate, before either trigger of recover is wired up.
     */
    private val recoverCallListener = object : CallListener(this) {
        override fun onSuccess(result: ApiResult) {
            super.onSuccess(result)
            // The server's answer says where the letter went; the screen closes after it is read.
            AlertFragment.create()
                .setMessage(result.msg.takeUnless { it.isNullOrEmpty() } ?: getString(R.string.forgot_pass_description))
                .setPositiveText(R.string.ok)
                .setPositiveListener { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
                .show(this@ForgotPassActivity)
        }

        // Server errors come keyed by field name. A non-empty "login" error goes under the e-mail
        // input. Otherwise the snackbar shows the string resource when errorStringRes is positive,
        // and the raw message when it is not.
        override fun showError(request: Request?, result: ApiResult) {
            val errors = result.getData(Errors::class.java)
            val fieldError = errors?.get("login")
            if (!TextUtils.isEmpty(fieldError)) {
                emailValidator.setError(fieldError)
            } else {
                UiHelper.showSnackbar(activity, if (result.errorStringRes > 0) getString(result.errorStringRes) else result.msg)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.forgot_pass_title)

        etEmail = findViewById(R.id.et_email)
        emailValidator = EmailValidator(findViewById<TextInputLayout>(R.id.il_email), etEmail)
        // Only on first creation, so a recreated screen does not overwrite what the user typed
        // with the extra; a null extra leaves the field empty.
        if (savedInstanceState == null) etEmail.setText(intent.getStringExtra(KEY_EMAIL))
        etEmail.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                recover()
                true
            } else false
        }
        findViewById<android.view.View>(R.id.btn_send).setOnClickListener { recover() }
        recoverCallListener.register()
    }

    private fun recover() {
        // The keyboard is hidden even when validation fails.
        UiHelper.hideKeyboard(this)
        // emailValidator.email is what is sent, not the raw field text.
        if (emailValidator.validate()) {
            AuthService.recoverPassword(emailValidator.email, recoverCallListener)
        }
    }

    /**
     * No IP alert monitoring or alert signal handling on this screen.
     */
    override fun startIpAlertMonitoring() {}

    override fun stopIpAlertMonitoring() {}

    override fun onAlertSignalReceive() {}

    companion object {
        private const val KEY_EMAIL = "email"

        @JvmStatic
        fun show(context: Context?, email: String?) {
            // A null context does nothing.
            context ?: return
            context.startActivity(Intent(context, ForgotPassActivity::class.java).putExtra(KEY_EMAIL, email))
        }
    }
}
