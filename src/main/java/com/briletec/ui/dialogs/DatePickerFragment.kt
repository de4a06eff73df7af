package com.briletec.ui.dialogs

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.briletec.ui.utils.makeAsButton
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.ui.utils.showDialog
import com.briletec.utils.bundle
import java.util.Calendar

/**
 * A date picker dialog. The picked date is sent as a local broadcast [ACTION_DATE_PICK] carrying
 * a [DateResult] with the fragment's tag.
 */
class DatePickerFragment : DialogFragment() {

    companion object {
        const val ACTION_DATE_PICK = "com.briletec.ui.dialogs.TimePickerFragment.ACTION_DATE_PICK"

        private const val KEY_DATE = "date"
        private const val KEY_MIN_DATE = "minDate"
        private const val KEY_MAX_DATE = "maxDate"

        fun args(date: Calendar?, minDate: Calendar? = null, maxDate: Calendar? = null): Bundle =
            bundle(KEY_DATE to date, KEY_MIN_DATE to minDate, KEY_MAX_DATE to maxDate)

        /**
         * Turns [editText] into a button opening the picker at [date] (today when null), limited
         * to [minDate]..[maxDate]; the result is broadcast under [tag]. The field is left to the
         * caller to fill from the result.
         */
        fun initView(
            context: Context,
            editText: EditText,
            date: Calendar?,
            minDate: Calendar? = null,
            maxDate: Calendar? = null,
            tag: String
        ) {
            editText.makeAsButton {
                context.showDialog(DatePickerFragment::class, args(date, minDate, maxDate), tag)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val date = (arguments?.getSerializable(KEY_DATE) as? Calendar) ?: Calendar.getInstance()
        val dialog = DatePickerDialog(
            requireContext(),
            { _, year, month, day ->
                val picked = Calendar.getInstance().apply {
                    clear()
                    set(year, month, day)
                }
                context?.sendLocalBroadcast(DateResult(picked, tag.toString()).toIntent(ACTION_DATE_PICK))
            },
            date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)
        )
        (arguments?.getSerializable(KEY_MIN_DATE) as? Calendar)?.let { dialog.datePicker.minDate = it.timeInMillis }
        (arguments?.getSerializable(KEY_MAX_DATE) as? Calendar)?.let { dialog.datePicker.maxDate = it.timeInMillis }
        return dialog
    }
}
