/*
 * Changes the password in one request. On save, the new-password and confirmation fields are
 * checked locally. Only if both pass are the old and new passwords sent to AuthService with
 * changeListener. That listener is registered when the view is made; once the server accepts, it
 * confirms with a snackbar and pops this screen.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import com.ironwaterstudiolegacy.server.data.ApiResult
import com.ironwaterstudiolegacy.utils.UiHelper
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.serverlegacy.AuthService
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener
import com.dordatec.gulfstream.utils.validators.ConfirmPassValidator
import com.dordatec.gulfstream.utils.validators.PassValidator

/**
 * Changes the account's password (Profile → "Сменить пароль"): the current password, the new one
 * twice. The server checks the current one; the screen closes once the new one is set.
 */
class ChangePassFragment : ToolbarFragment(R.layout.fragment_change_pass) {

    private lateinit var etOldPass: EditText
    private lateinit var passValidator: PassValidator
    private lateinit var confirmPassValidator: ConfirmPassValidator

    /**
     * One listener object serves every save request, and its base onSuccess runs before the
     * confirmation and the navigation.
     */
    private val changeListener = object : AppCallListener(this) {
        override fun onSuccess(result: ApiResult) {
            super.onSuccess(result)
            UiHelper.showSnackbar(activity, getString(R.string.pass_changed))
            NavHostFragment.findNavController(this@ChangePassFragment).popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.change_pass)
        etOldPass = view.findViewById(R.id.et_old_pass)
        val etPass = view.findViewById<EditText>(R.id.et_pass)
        passValidator = PassValidator(view.findViewById<TextInputLayout>(R.id.il_pass), etPass)
        // The confirmation validator also gets etPass, the same new-password field that
        // PassValidator checks.
        confirmPassValidator = ConfirmPassValidator(view.findViewById(R.id.il_confirm_pass), etPass, view.findViewById(R.id.et_confirm_pass))
        view.findViewById<View>(R.id.btn_save).setOnClickListener { onSaveClick() }
        changeListener.register()
    }

    private fun onSaveClick() {
        UiHelper.hideKeyboard(activity)
        // Both fields are checked so that each shows its own error
        val passValid = passValidator.validate()
        if (confirmPassValidator.validate() && passValid) {
            // The old password goes as typed, with no local check; passValidator.value is the new
            // password.
            AuthService.changePassword(etOldPass.text.toString(), passValidator.value, changeListener)
        }
    }
}
