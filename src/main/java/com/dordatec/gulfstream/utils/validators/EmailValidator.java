package com.dordatec.gulfstream.utils.validators;

import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.utils.AppUtils;

/**
 * Requires a well-formed e-mail address.
 */
public class EmailValidator extends Validator {

    public EmailValidator(TextInputLayout layout, EditText editText) {
        super(layout, editText);
    }

    /**
     * The address without surrounding spaces.
     */
    public String getEmail() {
        return getValue().trim();
    }

    @Override
    protected String formatValidate() {
        String email = getEmail();
        if (TextUtils.isEmpty(email)) return AppUtils.INSTANCE.emptyValidateError(email, null);
        return Patterns.EMAIL_ADDRESS.matcher(email).matches() ? null : editText.getContext().getString(R.string.incorrect_email_format);
    }
}
