package com.dordatec.gulfstream.utils.validators;

import android.text.TextUtils;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Checks one input field and shows the problem under it.
 */
public abstract class Validator {

    protected final TextInputLayout layout;
    protected final EditText editText;

    public Validator(TextInputLayout layout, EditText editText) {
        this.layout = layout;
        this.editText = editText;
    }

    /**
     * Checks the field; shows the error and returns false when it is wrong, clears the error and
     * returns true otherwise.
     */
    public boolean validate() {
        String error = formatValidate();
        setError(error);
        return TextUtils.isEmpty(error);
    }

    /**
     * The field's text as entered.
     */
    public String getValue() {
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    /**
     * Shows [error] under the field; null or empty hides it.
     */
    public void setError(String error) {
        if (TextUtils.isEmpty(error)) {
            layout.setError(null);
            layout.setErrorEnabled(false);
        } else {
            layout.setErrorEnabled(true);
            layout.setError(error);
        }
    }

    /**
     * The problem with the field's text, or null when it is fine.
     */
    protected abstract String formatValidate();
}
