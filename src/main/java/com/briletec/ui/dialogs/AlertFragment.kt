package com.briletec.ui.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.briletec.ui.R
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.utils.Utils

class AlertFragment : DialogFragment() {
    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_POSITIVE_TEXT = "positiveText"
        private const val KEY_NEGATIVE_TEXT = "negativeText"
        private const val KEY_HAS_NEGATIVE = "hasNegative"
        private const val KEY_CANCELED_ON_TOUCH_OUTSIDE = "canceledOnTouchOutside"
        const val ACTION_ALERT = "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT"

        fun args(
            title: CharSequence? = null, @StringRes titleId: Int? = null,
            message: CharSequence? = null, @StringRes messageId: Int? = null,
            positiveText: CharSequence? = null, @StringRes positiveTextId: Int? = null,
            negativeText: CharSequence? = null, @StringRes negativeTextId: Int? = null,
            hasNegative: Boolean = false,
            canceledOnTouchOutside: Boolean = false
        ): Bundle {
            return Bundle().apply {
                putArg(KEY_TITLE, title, titleId)
                putArg(KEY_MESSAGE, message, messageId)
                putArg(KEY_POSITIVE_TEXT, positiveText, positiveTextId)
                putArg(KEY_NEGATIVE_TEXT, negativeText, negativeTextId)
                putBoolean(KEY_HAS_NEGATIVE, hasNegative)
                putBoolean(KEY_CANCELED_ON_TOUCH_OUTSIDE, canceledOnTouchOutside)
            }
        }

        // A string resource id takes precedence over the plain text.
        private fun Bundle.putArg(
            key: String,
            text: CharSequence?,
            @StringRes
            textId: Int?
        ) {
            // Text is resolved here, when arguments are built, so the bundle holds the string
            // itself rather than the resource id.
            putCharSequence(key, if (textId != null) Utils.context.getString(textId) else text)
        }
    }


    init {
        // Gives the fragment an arguments bundle even when no arguments are supplied, so every
        // getter falls back to its default.
        arguments = Bundle()
    }

    val title: CharSequence?
        get() = arguments?.getCharSequence(KEY_TITLE)
    val message: CharSequence?
        get() = arguments?.getCharSequence(KEY_MESSAGE)
    val positiveText: CharSequence?
        get() = arguments?.getCharSequence(KEY_POSITIVE_TEXT)
    val negativeText: CharSequence?
        get() = arguments?.getCharSequence(KEY_NEGATIVE_TEXT)
    val hasNegative: Boolean
        get() = arguments?.getBoolean(KEY_HAS_NEGATIVE) ?: false
    val canceledOnTouchOutside: Boolean
        get() = arguments?.getBoolean(KEY_CANCELED_ON_TOUCH_OUTSIDE) ?: false

    /**
     * Set once any result has gone out, so onDismiss does not add a neutral result after a button
     * or Back.
     */
    private var resultSent = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!)
        builder.setTitle(title ?: getString(R.string.app_name))
        builder.setMessage(message ?: "")
        builder.setPositiveButton(positiveText ?: getString(android.R.string.ok), this::sendResult)
        if (hasNegative) builder.setNegativeButton(negativeText
                        ?: getString(android.R.string.cancel), this::sendResult)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        // Back key reports the button matching the dialog's cancel behaviour.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                sendResult(
                        when {
                            // Neutral here matches what onDismiss reports when the dialog is
                            // closed by touching outside.
                            canceledOnTouchOutside -> DialogInterface.BUTTON_NEUTRAL
                            hasNegative -> DialogInterface.BUTTON_NEGATIVE
                            else -> DialogInterface.BUTTON_POSITIVE
                        }
                )
            }
            // Returning false leaves the key unconsumed, so the dialog still handles Back itself.
            false
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The dialog is already going away, so this only reports a neutral result and does not
        // dismiss again.
        if (!resultSent) sendResult(DialogInterface.BUTTON_NEUTRAL, false)
    }

    /**
     * Matches the button listener signature; the dialog argument is unused.
     */
    private fun sendResult(dialog: DialogInterface, id: Int) = sendResult(id)



    private fun sendResult(id: Int, dismiss: Boolean = true) {
        // Receivers tell dialogs apart by tag; a null tag becomes "null". The arguments are copied
        // into the extras.
        context?.sendLocalBroadcast(AlertResult(id, tag.toString()).toIntent(ACTION_ALERT).apply {
            arguments?.let { putExtras(it) }
        })
        resultSent = true
        // Allows dismissal even after the host's state has been saved.
        if (dismiss) dismissAllowingStateLoss()
    }

}
