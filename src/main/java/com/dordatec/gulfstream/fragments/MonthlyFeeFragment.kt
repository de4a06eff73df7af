/*
 * Shows a list of payments in a RecyclerView whose adapter carries a header and an optional total
 * footer, with a Moxy presenter driving it through the MonthlyFeeView callbacks. onActivityCreated
 * builds the empty-state decoration, the adapter and the divider; the callbacks that use them need
 * it to have run first, because both fields are lateinit. The presenter then calls init with the
 * payments, updateEmptyView to toggle the empty message, and showProgress or dismissProgress to
 * set the swipe-refresh spinner.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.decorations.DividerDecoration
import com.briletec.ui.decorations.EmptyDecoration
import com.briletec.ui.utils.dpToPx
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.MonthlyFeeAdapter
import com.dordatec.gulfstream.databinding.FragmentMonthlyFeeBinding
import com.dordatec.gulfstream.models.payments.MonthlyFeeHeader
import com.dordatec.gulfstream.models.payments.Payment
import com.dordatec.gulfstream.models.payments.TotalPrice
import com.dordatec.gulfstream.presenters.MonthlyFeePresenter
import com.dordatec.gulfstream.views.MonthlyFeeView
import moxy.presenter.InjectPresenter

class MonthlyFeeFragment : ToolbarFragment2<FragmentMonthlyFeeBinding>(R.layout.fragment_monthly_fee), MonthlyFeeView {
    @InjectPresenter
    lateinit var presenter: MonthlyFeePresenter
    private lateinit var emptyDecoration: EmptyDecoration
    private lateinit var adapter: MonthlyFeeAdapter
    /**
     * Arguments are read lazily from the fragment's arguments; when financeSummary is null, the
     * header gets a null planned payment day.
     */
    private val args: MonthlyFeeFragmentArgs by navArgs<MonthlyFeeFragmentArgs>()

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)

        emptyDecoration = EmptyDecoration(requireContext(), R.layout.item_empty).apply {
            textView(R.id.tv_message)
        }
        adapter = MonthlyFeeAdapter(
            requireContext(),
            mutableListOf()
        ).apply {
            // The header starts invisible until init knows how many payments there are.
            header = MonthlyFeeHeader(
                View.INVISIBLE,
                args.financeSummary?.plannedPaymentDay
            )
        }
        binding.rvItems.adapter = adapter
        // The lambda hands each position to needDraw, which reads the adapter's current itemCount
        // on every call, so dividers follow later list changes.
        binding.rvItems.addItemDecoration(
            DividerDecoration(requireContext(), 0, R.color.gray10, 0, 0, dpToPx(16f), 0, 0, 0, null, 0, 8, null) { _, position: Int ->
                needDraw(position)
            }
        )
        // Pull-to-refresh gesture is effectively disabled; the layout only shows the progress indicator
        binding.srlItems.setDistanceToTriggerSync(Int.MAX_VALUE)
    }

    // No divider after the header (first) and the footer (last) items, except the single item in a two-item list
    private fun needDraw(position: Int) =
        !(position == (adapter.itemCount - 1) || position == 0) || (adapter.itemCount == 2 && position == 1)

    override fun init(items: List<Payment>) {
        // With zero or one payment, the column header is hidden and no total is shown. For
        // example, three payments costing 10, 20 and 30 show the header and a TotalPrice footer of
        // 60.
        if (items?.size == 1 || items?.size == 0) {
            (adapter.header as MonthlyFeeHeader?)?.monthlyFeeHeadVisibility = View.INVISIBLE
            adapter.footer = null
        } else {
            (adapter.header as MonthlyFeeHeader?)?.monthlyFeeHeadVisibility = View.VISIBLE
            adapter.footer = TotalPrice(items?.map { it.cost }?.sum())
        }

        // The header is changed in place and the footer may be replaced, so both are notified
        // explicitly after the list update.
        adapter.animateTo(items ?: mutableListOf())
        adapter.notifyHeaderChanged()
        adapter.notifyFooterChanged()
    }

    override fun updateEmptyView(enabled: Boolean) {
        // Removing the decoration first keeps it from being added twice when enabled is true on
        // repeated calls.
        emptyDecoration.text(R.string.no_data)
        binding.rvItems.removeItemDecoration(emptyDecoration)
        if (enabled) binding.rvItems.addItemDecoration(emptyDecoration)
    }

    /**
     * The mode argument is ignored; every mode shows the same refresh spinner.
     */
    override fun showProgress(mode: ProgressMode) = ::binding.get().srlItems.let { srlItems: SwipeRefreshLayout ->
        srlItems.isRefreshing = true
    }

    override fun dismissProgress() = ::binding.get().srlItems.let { srlItems: SwipeRefreshLayout ->
        srlItems.isRefreshing = false
    }
}
