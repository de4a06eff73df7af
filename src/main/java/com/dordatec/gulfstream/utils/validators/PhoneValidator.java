/*
 * Abstract validator for phone fields: subclasses supply the number through getPhoneNumber, and
 * formatValidate checks it with the AppUtils Russian phone check.
 */
package com.dordatec.gulfstream.utils.validators;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.dordatec.gulfstream.utils.AppUtils;

public abstract class PhoneValidator extends Validator {

    public PhoneValidator(TextInputLayout layout, EditText editText) {
        super(layout, editText);
    }

    @Override
    public String getValue() {
        // Surrounding whitespace is removed before the value is used.
        return super.getValue().trim();
    }

    protected abstract String getPhoneNumber();

    public String getPhone() {
        return getPhoneNumber();
    }

    @Override
    protected String formatValidate() {
        return AppUtils.INSTANCE.russianPhoneValidate(getPhone());
    }
}
