/*
 * Renders a mixed list of view models: edit texts, a button, text blocks, an SMS-code entry and
 * system info. getItemViewType maps each model's class to a TYPE_ constant, and onCreateViewHolder
 * maps that constant to a holder. The shared diffCallback decides which rows DiffUtil treats as
 * the same item when a new list is submitted. The optional callbacks go to the button and SMS-code
 * holders, with an empty lambda when absent.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.briletec.ui.adapters.BaseHolder
import com.briletec.ui.adapters.BaseListAdapter
import com.briletec.ui.utils.dpToPx
import com.dordatec.gulfstream.adapters.holders.AddObjectTextHolder
import com.dordatec.gulfstream.adapters.holders.ButtonHolder
import com.dordatec.gulfstream.adapters.holders.EditTextHolder
import com.dordatec.gulfstream.adapters.holders.SmsCodeHolder
import com.dordatec.gulfstream.adapters.holders.SystemInfoHolder
import com.dordatec.gulfstream.viewmodels.ButtonViewModel
import com.dordatec.gulfstream.viewmodels.EditTextViewModel
import com.dordatec.gulfstream.viewmodels.objects.AddObjectTextViewModel
import com.dordatec.gulfstream.viewmodels.objects.SmsCodeViewModel
import com.dordatec.gulfstream.viewmodels.objects.SystemInfoViewModel

class AddObjectAdapter(
    private val onNextClick: (() -> Unit)? = null,
    private val onGetNewCodeClick: (() -> Unit)? = null,
    private var paddingVertical: Int = 24f.dpToPx(),
) : BaseListAdapter<Any>(diffCallback) {

    companion object {
        private const val TYPE_EDIT_TEXT = 1
        private const val TYPE_BUTTON = 2
        private const val TYPE_TEXT = 3
        private const val TYPE_SMS_CODE = 4
        private const val TYPE_SYSTEM_INFO = 5

        val diffCallback = object : DiffUtil.ItemCallback<Any>() {

            // Any two ButtonViewModels, or any two SmsCodeViewModels, count as the same item, so
            // such a row is updated in place rather than removed and reinserted.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                when {
                    oldItem is EditTextViewModel && newItem is EditTextViewModel -> return oldItem.hint == newItem.hint
                    oldItem is ButtonViewModel && newItem is ButtonViewModel -> return true
                    // Matches when the old text contains the new one: old "Step 2 of 3" and new
                    // "Step 2" match, but not the reverse; system info works the same way.
                    oldItem is AddObjectTextViewModel && newItem is AddObjectTextViewModel -> return oldItem.text.contains(newItem.text)
                    oldItem is SmsCodeViewModel && newItem is SmsCodeViewModel -> return true
                    oldItem is SystemInfoViewModel && newItem is SystemInfoViewModel -> return oldItem.text.contains(newItem.text)
                }
                // Models of different kinds, or of types not listed above, match only when they
                // are the same instance.
                return oldItem === newItem
            }

            // Uses the models' equals, so for a class without its own equals a new instance always
            // counts as changed.
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * A model of an unlisted type takes the base adapter's view type, which gets a plain
     * BaseHolder unless it equals one of the values 1 to 5.
     */
    override fun getItemViewType(position: Int): Int = with(currentList[position]) {
        when {
            this is EditTextViewModel -> TYPE_EDIT_TEXT
            this is ButtonViewModel -> TYPE_BUTTON
            this is AddObjectTextViewModel -> TYPE_TEXT
            this is SmsCodeViewModel -> TYPE_SMS_CODE
            this is SystemInfoViewModel -> TYPE_SYSTEM_INFO
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder = when (viewType) {
        // paddingVertical is 24 dp converted to pixels unless given, and only edit-text rows
        // receive it.
        TYPE_EDIT_TEXT -> EditTextHolder(parent, paddingVertical = paddingVertical)
        TYPE_BUTTON -> ButtonHolder(parent, onNextClick ?: {})
        TYPE_TEXT -> AddObjectTextHolder(parent)
        TYPE_SMS_CODE -> SmsCodeHolder(parent, onGetNewCodeClick ?: {})
        TYPE_SYSTEM_INFO -> SystemInfoHolder(parent)
        else -> BaseHolder(parent)
    }
}
