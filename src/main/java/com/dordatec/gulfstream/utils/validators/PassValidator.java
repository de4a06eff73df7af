package com.dordatec.gulfstream.utils.validators;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.dordatec.gulfstream.utils.AppUtils;

/**
 * Requires a password in the allowed format.
 */
public class PassValidator extends Validator {

    public PassValidator(TextInputLayout layout, EditText editText) {
        super(layout, editText);
    }

    @Override
    protected String formatValidate() {
        return AppUtils.INSTANCE.passwordValidateError(getValue());
    }
}
