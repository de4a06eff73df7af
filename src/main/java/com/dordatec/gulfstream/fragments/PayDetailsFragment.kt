/*
 * Shows the payment items passed in the fragment arguments, with a header, a footer holding their
 * total, and a button that opens the payment screen for that total. Setup builds the adapter from
 * the arguments, adds dividers, and then calls initAdapter, which sums the amounts and switches
 * between the list and the empty state. The button starts PaymentActivity with request code 16.
 * When that activity returns OK, its value and action are handed back as this fragment's result
 * and the screen is popped. Progress appears only as the refresh layout's spinner.
 */
package com.dordatec.gulfstream.fragments

import android.app.Activity
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.lifecycle.lifecycleScope
import com.briletec.navigation.findNavView
import com.briletec.navigation.setResult
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.decorations.DividerDecoration
import com.briletec.ui.decorations.EmptyDecoration
import com.briletec.ui.utils.dpToPx
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.PayDetailsAdapter
import com.dordatec.gulfstream.databinding.FragmentPayDetailsBinding
import com.dordatec.gulfstream.models.payments.FinanceSummary
import com.dordatec.gulfstream.models.payments.PayDetails
import com.dordatec.gulfstream.models.payments.TotalPrice
import com.dordatec.gulfstream.presenters.PayDetailsPresenter
import com.dordatec.gulfstream.screens.payment.PaymentActivity
import com.dordatec.gulfstream.views.PayDetailsView
import moxy.presenter.InjectPresenter

class PayDetailsFragment : ToolbarFragment2<FragmentPayDetailsBinding>(R.layout.fragment_pay_details),
    PayDetailsView {

    @InjectPresenter lateinit var presenter: PayDetailsPresenter

    private lateinit var adapter: PayDetailsAdapter
    private lateinit var emptyDecoration: EmptyDecoration
    /**
     * Total set by initAdapter. It stays null when the list is empty, and a null total makes the
     * pay click do nothing.
     */
    private var currentDebt: Float? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        emptyDecoration = EmptyDecoration(requireContext(), R.layout.item_empty).apply {
            textView(R.id.tv_message)
            gravity = Gravity.CENTER
        }

        // A missing "keyPayDetailsItems" argument gives an empty list, which leads to the empty
        // state.
        adapter = PayDetailsAdapter(
            context = requireContext(),
            items = arguments?.getSerializable("keyPayDetailsItems") as MutableList<PayDetails>? ?: mutableListOf()
        )

        binding.rvItems.run {
            adapter = this@PayDetailsFragment.adapter
            // needDraw filters the dividers, so none is drawn for the first or last position.
            addItemDecoration(
                DividerDecoration(
                    context = requireContext(),
                    color = R.color.gray10,
                    paddingSize = 16f.dpToPx(),
                    drawMode = 8,
                    needDraw = ::needDraw
                )
            )
        }

        // The refresh layout only shows progress; pulling never triggers a refresh.
        binding.srlItems.run {
            setDistanceToTriggerSync(Integer.MAX_VALUE)
        }

        binding.btnNextStep.setOnClickListener(::onPayClickListener)

        // Must run after the adapter and emptyDecoration are set up, because initAdapter reads the
        // adapter and updateEmptyView uses the decoration.
        initAdapter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Code 16 matches the request made in onPayClickListener. Other results and non-OK
            // codes are ignored.
            resultCode == Activity.RESULT_OK && requestCode == 16 -> lifecycleScope.launchUI {

                setResult(
                    bundle(
                        "value" to data?.getFloatExtra("value", 0f),
                        "action" to data?.getObject("action")
                    )
                )
                // The pop comes after setResult, so the bundle is already set when the screen is
                // popped.
                findNavView()?.popWithResult(Activity.RESULT_OK)

            }
        }
    }

    /**
     * mode is ignored, so every progress request shows the same spinner.
     */
    override fun showProgress(mode: ProgressMode) {
        binding.srlItems.isRefreshing = true
    }

    override fun dismissProgress() {
        binding.srlItems.isRefreshing = false
    }

    private fun initAdapter() {

        if (!adapter.isEmpty) {

            // Null amounts count as zero. For example, amounts 100, null and 50.5 give a total of
            // 150.5.
            currentDebt = adapter.items.fold(0f) { sum, item -> sum + (item.amount ?: 0f) }

            adapter.setFooter(TotalPrice(currentDebt!!).apply { highlightInRed = true })
            adapter.setHeader(Unit)
            updateEmptyView(false)

        } else {
            updateEmptyView(true)
        }
    }

    private fun updateEmptyView(empty: Boolean) {
        emptyDecoration.text(R.string.no_data)

        // Removing the decoration first keeps it from being added twice when this runs again.
        binding.rvItems.removeItemDecoration(emptyDecoration)

        val lp = binding.rvItems.layoutParams
        val prevH = lp.height

        when {
            empty -> {
                binding.rvItems.addItemDecoration(emptyDecoration)
                binding.btnNextStep.visibility = GONE
                lp.height = MATCH_PARENT
            }

            else -> {
                binding.btnNextStep.visibility = VISIBLE
                lp.height = WRAP_CONTENT
            }
        }

        // Changing layoutParams in place needs requestLayout, so it is requested only when the
        // height actually changed.
        if (prevH != lp.height)
            binding.rvItems.requestLayout()
    }

    /**
     * Does nothing unless the summary argument, its agreement number and a computed total are all
     * present.
     */
    private fun onPayClickListener(v: View) {
        val financeSummary = arguments?.getObject("keyFinanceSummary") as FinanceSummary?

        if (financeSummary != null && financeSummary.agreementNumber != null && currentDebt != null) {

            val amount: Float = when {
                // A negative total is sent as 0. For example, -20 becomes 0, while 35.5 is sent
                // unchanged.
                currentDebt!! < 0 -> 0F
                else -> currentDebt!!
            }

            activity?.showActivity(
                PaymentActivity::class,
                PaymentActivity.args(financeSummary.agreementNumber!!, amount),
                flags = FLAG_ACTIVITY_CLEAR_TOP,
                requestCode = 16
            )

        }

    }

    /**
     * Returns false for position 0 and for the last position. With 5 rows, dividers are drawn only
     * for positions 1 to 3.
     */
    private fun needDraw(item: Any?, position: Int): Boolean =
        when (position) {
            adapter.itemCount - 1 -> false
            0 -> false
            else -> true
        }

}
