package com.dordatec.gulfstream.utils.validators;

import android.text.TextUtils;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.utils.AppUtils;

/**
 * Requires the repeated password to match the password field.
 */
public class ConfirmPassValidator extends Validator {

    private final EditText passEditText;

    public ConfirmPassValidator(TextInputLayout layout, EditText passEditText, EditText confirmEditText) {
        super(layout, confirmEditText);
        this.passEditText = passEditText;
    }

    @Override
    protected String formatValidate() {
        String confirm = getValue();
        if (TextUtils.isEmpty(confirm)) return AppUtils.INSTANCE.emptyValidateError(confirm, null);
        String pass = passEditText.getText() == null ? "" : passEditText.getText().toString();
        return confirm.equals(pass) ? null : editText.getContext().getString(R.string.confirm_error);
    }
}
