/*
 * Builds a message dialog from texts stored in the fragment's argument Bundle and shows it through
 * the activity's support fragment manager. Each text can be given as a plain string or as a string
 * resource id under its own key, and the setters return the fragment so calls can be chained. When
 * the dialog is built, onCreateDialog reads each text back through text(), which prefers the plain
 * string. Click listeners are kept only in fields.
 */
package com.ironwaterstudiolegacy.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * A message dialog built in a chain:
 * {@code AlertFragment.create().setMessage(R.string.x).setPositiveListener(...).show(activity)}.
 * Texts are kept in the arguments and survive recreation; the listeners are not, so after
 * recreation the buttons just close the dialog. Without a positive text the button says OK.
 */
public class AlertFragment extends DialogFragment {

    private static final String TAG = "com.ironwaterstudiolegacy.dialogs.AlertFragment";
    private static final String KEY_TITLE = "title";
    private static final String KEY_TITLE_ID = "titleId";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_MESSAGE_ID = "messageId";
    private static final String KEY_POSITIVE = "positive";
    private static final String KEY_POSITIVE_ID = "positiveId";
    private static final String KEY_NEGATIVE = "negative";
    private static final String KEY_NEGATIVE_ID = "negativeId";

    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    public AlertFragment() {
        // The Bundle is attached here so that every setter can call requireArguments before the
        // fragment is attached; without it, requireArguments throws IllegalStateException.
        setArguments(new Bundle());
    }

    public static AlertFragment create() {
        return new AlertFragment();
    }

    public AlertFragment setTitle(String title) {
        // Both the string key and the id key can be set; text() checks the string first. For
        // example, after setTitle("Hi") and setTitle(R.string.x), the title is "Hi".
        requireArguments().putString(KEY_TITLE, title);
        return this;
    }

    public AlertFragment setTitle(@StringRes int titleId) {
        requireArguments().putInt(KEY_TITLE_ID, titleId);
        return this;
    }

    public AlertFragment setMessage(String message) {
        requireArguments().putString(KEY_MESSAGE, message);
        return this;
    }

    public AlertFragment setMessage(@StringRes int messageId) {
        requireArguments().putInt(KEY_MESSAGE_ID, messageId);
        return this;
    }

    public AlertFragment setPositiveText(String text) {
        requireArguments().putString(KEY_POSITIVE, text);
        return this;
    }

    public AlertFragment setPositiveText(@StringRes int textId) {
        requireArguments().putInt(KEY_POSITIVE_ID, textId);
        return this;
    }

    public AlertFragment setNegativeText(String text) {
        requireArguments().putString(KEY_NEGATIVE, text);
        return this;
    }

    public AlertFragment setNegativeText(@StringRes int textId) {
        requireArguments().putInt(KEY_NEGATIVE_ID, textId);
        return this;
    }

    public AlertFragment setPositiveListener(DialogInterface.OnClickListener listener) {
        // The listener is held only in this field and not in the arguments, so a fragment rebuilt
        // by the framework has none.
        positiveListener = listener;
        return this;
    }

    public AlertFragment setNegativeListener(DialogInterface.OnClickListener listener) {
        negativeListener = listener;
        return this;
    }

    public AlertFragment setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    /**
     * Shows the dialog over the activity; does nothing when it is not a FragmentActivity or is
     * finishing.
     */
    public void show(Activity activity) {
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) return;
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        if (manager.isDestroyed()) return;
        // Each call adds this fragment under TAG without first looking for an existing one.
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved.
        manager.beginTransaction().add(this, TAG).commitAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        CharSequence title = text(args, KEY_TITLE, KEY_TITLE_ID);
        if (title != null) builder.setTitle(title);
        CharSequence message = text(args, KEY_MESSAGE, KEY_MESSAGE_ID);
        if (message != null) builder.setMessage(message);

        CharSequence positive = text(args, KEY_POSITIVE, KEY_POSITIVE_ID);
        // The positive button is always added, and it falls back to the platform's OK text. The
        // lambda reads the field at click time, so a listener set after the dialog is built is
        // still used.
        builder.setPositiveButton(positive != null ? positive : getString(android.R.string.ok), (dialog, which) -> {
            if (positiveListener != null) positiveListener.onClick(dialog, which);
        });
        CharSequence negative = text(args, KEY_NEGATIVE, KEY_NEGATIVE_ID);
        // The negative button appears only when a text or a listener was given. If only a listener
        // was given, the platform's cancel text is used.
        if (negative != null || negativeListener != null) {
            builder.setNegativeButton(negative != null ? negative : getString(android.R.string.cancel), (dialog, which) -> {
                if (negativeListener != null) negativeListener.onClick(dialog, which);
            });
        }
        return builder.create();
    }

    private CharSequence text(Bundle args, String key, String idKey) {
        // If the key holds a stored null, the result is null, so no text is shown and the id key
        // is never read.
        if (args.containsKey(key)) return args.getString(key);
        // A missing id reads as 0, which here means that no resource was given.
        int id = args.getInt(idKey, 0);
        return id != 0 ? getText(id) : null;
    }
}
