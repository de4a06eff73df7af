package com.briletec.ui.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.widget.TextView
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

        private const val KEY_CANCELABLE = "cancelable"
        private const val KEY_AUTO_DISMISS = "autoDismiss"
        private const val KEY_OK_FIRST = "okFirst"
        private const val KEY_SELECTABLE = "selectable"
        private const val KEY_NO_TITLE = "noTitle"

        /**
         * Arguments of an alert. Each text may be given as a CharSequence or as a string
         * resource id, under any of the names callers use for it: the title (title, titleId,
         * titleRes), the message (message, messageId, messageRes, msg, text, desc, caption,
         * error), the positive button (positiveText, positiveTextId, positiveRes, positiveButton,
         * positiveButtonText, positiveButtonId, positiveFullTextRes, yesButtonText, okTextId,
         * aliasPositiveButton, confirm, left) and the negative one (negativeText,
         * negativeTextId, negativeRes, negativeButton, negativeButtonText, cancelTextId, right).
         * The negative button shows when it has a text or is asked for (hasNegative,
         * showNoButton, isNegativeBtnVisible, isNeutralBtnVisible). [cancelable] (also
         * cancellable, isCancelable; default true) lets Back close the alert,
         * [canceledOnTouchOutside] (also isCancelOnTouchOutside) a touch outside. A button
         * closes it unless [autoDismiss] (also isFinishOnAction) is false. [okFirst] puts the
         * positive button first, [editable] makes the message selectable, [inside] leaves out
         * the default title, [isError] titles it as an error.
         */
        fun args(
            title: Any? = null, @StringRes titleId: Int? = null,
            message: Any? = null, @StringRes messageId: Int? = null,
            positiveText: Any? = null, @StringRes positiveTextId: Int? = null,
            negativeText: Any? = null, @StringRes negativeTextId: Int? = null,
            hasNegative: Boolean = false,
            canceledOnTouchOutside: Boolean = false,
            @StringRes titleRes: Int? = null,
            @StringRes messageRes: Int? = null,
            msg: Any? = null, text: Any? = null, desc: Any? = null, caption: Any? = null, error: Any? = null,
            @StringRes positiveRes: Int? = null, @StringRes negativeRes: Int? = null,
            positiveButton: Any? = null, negativeButton: Any? = null,
            positiveButtonText: Any? = null, negativeButtonText: Any? = null,
            @StringRes positiveButtonId: Int? = null, @StringRes positiveFullTextRes: Int? = null,
            yesButtonText: Any? = null, @StringRes okTextId: Int? = null, @StringRes cancelTextId: Int? = null,
            @StringRes aliasPositiveButton: Int? = null, confirm: Any? = null,
            left: Any? = null, right: Any? = null,
            showNoButton: Boolean? = null, isNeutralBtnVisible: Boolean? = null, isNegativeBtnVisible: Boolean? = null,
            cancelable: Boolean? = null, cancellable: Boolean? = null, isCancelable: Boolean? = null,
            isCancelOnTouchOutside: Boolean? = null,
            autoDismiss: Boolean? = null, isFinishOnAction: Boolean? = null,
            editable: Boolean? = null, okFirst: Boolean? = null, inside: Boolean? = null, isError: Boolean? = null
        ): Bundle {
            val negative = negativeText ?: negativeTextId ?: negativeRes ?: negativeButton ?: negativeButtonText ?: cancelTextId ?: right
            return Bundle().apply {
                putArg(KEY_TITLE, title, titleId ?: titleRes ?: if (isError == true && title == null) R.string.briletec_error_title else null)
                putArg(KEY_MESSAGE, message ?: msg ?: text ?: desc ?: caption ?: error, messageId ?: messageRes)
                putArg(KEY_POSITIVE_TEXT, positiveText ?: positiveButton ?: positiveButtonText ?: yesButtonText ?: confirm ?: left,
                    positiveTextId ?: positiveRes ?: positiveButtonId ?: positiveFullTextRes ?: okTextId ?: aliasPositiveButton)
                putArg(KEY_NEGATIVE_TEXT, negative, null)
                putBoolean(KEY_HAS_NEGATIVE, hasNegative || negative != null || showNoButton == true ||
                        isNegativeBtnVisible == true || isNeutralBtnVisible == true)
                putBoolean(KEY_CANCELED_ON_TOUCH_OUTSIDE, canceledOnTouchOutside || isCancelOnTouchOutside == true)
                putBoolean(KEY_CANCELABLE, cancelable ?: cancellable ?: isCancelable ?: true)
                putBoolean(KEY_AUTO_DISMISS, autoDismiss ?: isFinishOnAction ?: true)
                putBoolean(KEY_OK_FIRST, okFirst == true)
                putBoolean(KEY_SELECTABLE, editable == true)
                putBoolean(KEY_NO_TITLE, inside == true)
            }
        }

        // A string resource id takes precedence over the plain text.
        private fun Bundle.putArg(
            key: String,
            text: Any?,
            @StringRes
            textId: Int?
        ) {
            // Text is resolved here, when arguments are built, so the bundle holds the string
            // itself rather than the resource id. A text given as an Int is a resource id too.
            putCharSequence(key, if (textId != null) Utils.context.getString(textId) else when (text) {
                null -> null
                is CharSequence -> text
                is Int -> if (text != 0) Utils.context.getString(text) else null
                else -> text.toString()
            })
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
    private val autoDismiss: Boolean
        get() = arguments?.getBoolean(KEY_AUTO_DISMISS, true) ?: true
    private val okFirst: Boolean
        get() = arguments?.getBoolean(KEY_OK_FIRST) ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = arguments?.getBoolean(KEY_CANCELABLE, true) ?: true
    }

    /**
     * Set once any result has gone out, so onDismiss does not add a neutral result after a button
     * or Back.
     */
    private var resultSent = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!)
        if (arguments?.getBoolean(KEY_NO_TITLE) != true || title != null) builder.setTitle(title ?: getString(R.string.app_name))
        builder.setMessage(message ?: "")
        if (!okFirst) {
            builder.setPositiveButton(positiveText ?: getString(android.R.string.ok), this::sendResult)
            if (hasNegative) builder.setNegativeButton(negativeText
                            ?: getString(android.R.string.cancel), this::sendResult)
        } else {
            // The positive action takes the leading slot; its result still reports as positive.
            builder.setNegativeButton(positiveText ?: getString(android.R.string.ok)) { _, _ -> sendResult(DialogInterface.BUTTON_POSITIVE, autoDismiss) }
            if (hasNegative) builder.setPositiveButton(negativeText
                            ?: getString(android.R.string.cancel)) { _, _ -> sendResult(DialogInterface.BUTTON_NEGATIVE, autoDismiss) }
        }
        val dialog = builder.create()
        dialog.setOnShowListener {
            if (arguments?.getBoolean(KEY_SELECTABLE) == true) {
                dialog.findViewById<TextView>(android.R.id.message)?.setTextIsSelectable(true)
            }
            if (!autoDismiss) {
                // Buttons report without closing the alert.
                listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE).forEach { which ->
                    dialog.getButton(which)?.setOnClickListener {
                        val id = if (okFirst) (if (which == DialogInterface.BUTTON_NEGATIVE) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE) else which
                        sendResult(id, false)
                    }
                }
            }
        }
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        // Back key reports the button matching the dialog's cancel behaviour.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK && isCancelable) {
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
    private fun sendResult(dialog: DialogInterface, id: Int) = sendResult(id, autoDismiss)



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
