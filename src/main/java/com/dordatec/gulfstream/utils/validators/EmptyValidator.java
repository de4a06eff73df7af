package com.dordatec.gulfstream.utils.validators;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.dordatec.gulfstream.utils.AppUtils;

/**
 * Requires the field to be filled in; spaces alone do not count.
 */
public class EmptyValidator extends Validator {

    public EmptyValidator(TextInputLayout layout, EditText editText) {
        super(layout, editText);
    }

    @Override
    public String getValue() {
        return super.getValue().trim();
    }

    @Override
    protected String formatValidate() {
        return AppUtils.INSTANCE.emptyValidateError(getValue(), null);
    }
}
