/*
 * Binds an SMS code row to a SmsCodeViewModel and calls back when its action button asks for a new
 * code. The two payload checks are independent, so ALL and TIMER in one list both act.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.setOnSingleTap
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemSmsCodeBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.objects.SmsCodeViewModel

class SmsCodeHolder(
    parent: ViewGroup,
    onGetNewCodeClick: () -> Unit
) :
    BindingHolder<ItemSmsCodeBinding>(parent, R.layout.item_sms_code) {

    init {
        binding.btnAction.setOnSingleTap { onGetNewCodeClick() }
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll(item)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) updateAll(item)

        if (payloads.contains(UiConstants.Payload.TIMER)) updateTimer()
    }

    private fun updateAll(item: Any) {
        binding.viewModel = item as SmsCodeViewModel
        binding.executePendingBindings()
    }

    private fun updateTimer() {
        // Marks every binding expression dirty so timer-driven text is recomputed from the view
        // model already bound; the rebind runs on the next frame, not at once.
        binding.invalidateAll()
    }
}
