/*
 * Renders the payment header row: it binds a PaymentSummaryModel and shows or hides the
 * return-to-security button depending on the current panel. Each of the five buttons only hands a
 * fixed action string to sendLocalBroadcast on the holder's context, so whatever receives those
 * actions does the actual work. Both update paths bind the model, flush the bindings and then
 * recompute button visibility; the payload path does this only when UiConstants.Payload.ALL is
 * present.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.View
import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.sendLocalBroadcast
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemPayOperationsHeaderBinding
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.payments.PaymentSummaryModel
import com.dordatec.gulfstream.screens.UiConstants

class PayButtonsHolder(parent: ViewGroup)
    : BindingHolder<ItemPayOperationsHeaderBinding>(parent, R.layout.item_pay_operations_header) {

    /**
     * Listeners are attached once when the holder is created, not in update, so they carry no item
     * data and stay the same when the holder is recycled for another item.
     */
    init {
        binding.btnOperationsHistory.setOnClickListener {
            context.sendLocalBroadcast("com.dordatec.gulfstream.ACTION_PAYMENT_HISTORY")
        }
        binding.btnMonthlyFee.setOnClickListener {
            context.sendLocalBroadcast("com.dordatec.gulfstream.ACTION_MONTHLY_FEE")
        }
        binding.btnActivateAutoPayment.setOnClickListener {
            context.sendLocalBroadcast("com.dordatec.gulfstream.ACTION_AUTO_PAYMENT")
        }
        binding.btnPay.setOnClickListener {
            context.sendLocalBroadcast("com.dordatec.gulfstream.ACTION_PAYMENT")
        }
        binding.btnReturnToSecurity.setOnClickListener {
            context.sendLocalBroadcast("com.dordatec.gulfstream.ACTION_RETURN_TO_SECURITY")
        }
    }

    override fun update(item: Any) {
        super.update(item)
        binding.model = item as PaymentSummaryModel
        binding.executePendingBindings()
        // Runs after executePendingBindings so that this code-set visibility is the last write to
        // the button during this bind.
        initBtnReturnVisibility()
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) {
            binding.model = item as PaymentSummaryModel
            binding.executePendingBindings()
            initBtnReturnVisibility()
        }
    }

    /**
     * Reads ObjectManager.actualPanel at call time, so visibility follows whichever panel is
     * current when the row is bound; a later panel change shows up only on the next full update or
     * ALL payload. GONE, unlike INVISIBLE, also frees the button's space in the layout.
     */
    private fun initBtnReturnVisibility() {
        binding.btnReturnToSecurity.visibility =
                if (ObjectManager.actualPanel.support(OperationType.RETURN_TO_NORMAL_SERVICE_PLAN))
                    View.VISIBLE
                else View.GONE
    }
}
