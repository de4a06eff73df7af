/*
 * Shows a message described by a MessageViewModel from the arguments and reports how it closed
 * through a local broadcast of ACTION_MESSAGE_DIALOG. The broadcast carries a MessageDialogResult
 * with the button id, the fragment tag and an optional args bundle, so receivers can tell dialogs
 * apart by tag. Each instance reports one result: a button press sends its id, and any other
 * dismissal sends BUTTON_NEUTRAL.
 */
package com.dordatec.gulfstream.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.DialogMessageBinding
import com.dordatec.gulfstream.viewmodels.MessageViewModel

class MessageDialog : DialogFragment() {

    private lateinit var binding: DialogMessageBinding
    /**
     * sendResult calls dismissAllowingStateLoss, which reaches onDismiss and calls
     * sendResult(BUTTON_NEUTRAL) again. This flag makes that second call return, so a tap on
     * btnNoir broadcasts only 1.
     */
    private var resultIsSent = false

    private fun getViewModel(): MessageViewModel? = arguments?.getObject("model")
    private fun getArgs(): Bundle? = arguments?.getBundle(KEY_MESSAGE_ARGS)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(requireContext())
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_message, null, false)
        binding.viewModel = getViewModel()
        binding.btnNoir.setOnClickListener { sendResult(BUTTON_NOIR) }
        binding.btnSubmitRed.setOnClickListener { sendResult(DialogInterface.BUTTON_POSITIVE) }
        binding.btnOutlined.setOnClickListener { sendResult(BUTTON_OUTLINED) }
        binding.btnCrucifix.setOnClickListener { sendResult(BUTTON_CRUCIFIX) }

        return AlertDialog.Builder(activity, R.style.NoirDialogNoBackground)
            .setView(binding.root)
            .create()
            .apply {
                // Outside taps do nothing, but a back press still dismisses and is reported
                // through onDismiss as BUTTON_NEUTRAL.
                setCanceledOnTouchOutside(false)
            }
    }

    override fun onDismiss(dialog: DialogInterface) {
        sendResult(DialogInterface.BUTTON_NEUTRAL)
        super.onDismiss(dialog)
    }

    private fun sendResult(idButton: Int) {
        if (resultIsSent) return
        resultIsSent = true

        // A null tag is sent as the string "null". With no context, nothing is broadcast, but the
        // flag is still set and the dialog is dismissed.
        context?.sendLocalBroadcast(MessageDialogResult(idButton, tag.toString(), getArgs()).toIntent(ACTION_MESSAGE_DIALOG))
        dismissAllowingStateLoss()
    }

    companion object {
        const val ACTION_MESSAGE_DIALOG = "com.dordatec.gulfstream.dialogs.MessageDialog.ACTION_OBJECT_DIALOG"
        const val KEY_MESSAGE_ARGS = "com.dordatec.gulfstream.dialogs.MessageDialog.KEY_MESSAGE_ARGS"

        /**
         * These positive ids stay apart from the negative platform constants used for the submit
         * and neutral results.
         */
        const val BUTTON_NOIR = 1
        const val BUTTON_OUTLINED = 2
        const val BUTTON_CRUCIFIX = 3
    }
}
