/*
 * Shows a dropdown text field in a list row and keeps the soft keyboard hidden whenever the field
 * gains focus. The constructor applies optional padding to the content container once. Each full
 * update casts the item to ExposedEditTextViewModel, binds it, then builds the dropdown from the
 * variable names and sets whether typing is allowed. The payload overload repeats this only when
 * the payloads contain ALL.
 */
package com.dordatec.gulfstream.adapters.holders

import android.os.Build
import android.text.InputType
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemExposedEditTextBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.ExposedEditTextViewModel

class ExposedEditTextHolder(
    parent: ViewGroup,
    paddingHorizontal: Int? = null,
    paddingVertical: Int? = null
) : BindingHolder<ItemExposedEditTextBinding>(parent, R.layout.item_exposed_edit_text) {

    init {

        // With both values set, one call pads all four sides; with only one set, just that axis
        // changes and the other keeps the layout's padding, e.g. horizontal 16 and vertical null
        // gives left and right 16 with top and bottom unchanged.
        if (paddingHorizontal != null && paddingVertical != null) {
            binding.clContent.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
        } else {

            paddingHorizontal?.let {
                binding.clContent.setPadding(it, binding.clContent.paddingTop, it, binding.clContent.paddingBottom)
            }

            paddingVertical?.let {
                binding.clContent.setPadding(binding.clContent.paddingLeft, it, binding.clContent.paddingRight, it)
            }
        }

        // Keep the soft keyboard hidden when the field gains focus
        binding.atText.setOnFocusChangeListener { view, _ ->
            if (view.hasFocus() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // getSystemService(Class) exists only from API 23, hence the version check.
                view.context.getSystemService(InputMethodManager::class.java).hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll(item)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) {
            updateAll(item)
        }
    }

    private fun updateAll(item: Any) {
        val viewModel = item as ExposedEditTextViewModel
        binding.viewModel = viewModel
        initExposedAtv(viewModel)
        binding.executePendingBindings()
    }

    private fun initExposedAtv(item: ExposedEditTextViewModel) {
        // A null variables list gives an empty array, so the dropdown has no entries.
        val arrayAdapter = ArrayAdapter(context,
            R.layout.support_simple_spinner_dropdown_item,
            item.variables?.map {
                it.name
            }?.toTypedArray() ?: arrayOf()
        )
        // A null hasManualInput counts as false, so the field takes no keyboard input and values
        // come only from the dropdown.
        binding.atText.inputType = if (item.hasManualInput == true) InputType.TYPE_CLASS_TEXT else InputType.TYPE_NULL
        binding.atText.setAdapter(arrayAdapter)
        // With filter set to false, setText fills the field without filtering the list or opening
        // the dropdown; a null or empty value leaves the current text unchanged.
        if (!item.currentValue.isNullOrEmpty())
            binding.atText.setText(item.currentValue, false)
    }
}
