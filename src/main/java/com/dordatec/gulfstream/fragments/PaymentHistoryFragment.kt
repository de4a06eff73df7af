/*
 * Shows a list of OperationHistoryModel rows in a RecyclerView with pull-to-refresh and
 * page-by-page loading, driven by PaymentHistoryPresenter through the PaymentHistoryView
 * callbacks. onActivityCreated wires the adapter, decorations and refresh listener. The presenter
 * then pushes rows through init, toggles the empty message with updateEmptyView and ends loading
 * with dismissProgress. The shared progress decoration also acts as a paging lock: it is set to
 * END when a next page is requested, and init or dismissProgress resets it to NONE, which allows
 * paging again.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.decorations.DividerDecoration
import com.briletec.ui.decorations.EmptyDecoration
import com.briletec.ui.decorations.ProgressDecoration
import com.briletec.ui.utils.dpToPx
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.PayOperationsAdapter
import com.dordatec.gulfstream.databinding.FragmentPaymentHistoryBinding
import com.dordatec.gulfstream.models.payments.OperationHistoryModel
import com.dordatec.gulfstream.presenters.PaymentHistoryPresenter
import com.dordatec.gulfstream.views.PaymentHistoryView
import moxy.presenter.InjectPresenter
import moxy.viewstate.strategy.StateStrategyType

class PaymentHistoryFragment : ToolbarFragment2<FragmentPaymentHistoryBinding>(R.layout.fragment_payment_history),
    PaymentHistoryView {

    @InjectPresenter
    lateinit var presenter: PaymentHistoryPresenter

    private lateinit var emptyDecoration: EmptyDecoration
    private lateinit var adapter: PayOperationsAdapter

    /**
     * Footer spinner shown while a next page loads; its state, together with the refresh flag,
     * keeps a second page request from starting.
     */
    private val progress = ProgressDecoration(30)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Built once here and attached only while updateEmptyView reports an empty list.
        emptyDecoration = EmptyDecoration(requireContext(), R.layout.item_empty).apply { textView(R.id.tv_message) }
        adapter = PayOperationsAdapter(requireContext(), ArrayList())
        binding.rvItems.adapter = adapter
        binding.rvItems.addItemDecoration(progress)
        // A swipe reloads from scratch; while the refresh spinner shows, onScrollToLastItem
        // requests no further pages.
        binding.srlItems.setOnRefreshListener { presenter.reloadData() }
        binding.rvItems.addItemDecoration(
                DividerDecoration(
                        requireContext(),
                        drawableRes = R.color.gray10,
                        paddingLeft = dpToPx(16f)
                )
        )
    }

    /**
     * @see PaymentHistoryView.showProgress
     */
    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun showProgress(mode: ProgressMode) {
        super.showProgress(mode)
    }

    override fun dismissProgress() {
        super.dismissProgress()
        // Clearing END here lets paging happen again, and invalidating redraws the decorations so
        // the footer spinner goes away.
        progress.state = ProgressDecoration.State.NONE
        binding.rvItems.invalidateItemDecorations()
    }

    override fun init(items: List<OperationHistoryModel>?) {
        // Paging is wired only once data first arrives, so scrolling before any init call cannot
        // trigger loadNextPage.
        adapter.onScrollToLastItem = ::onScrollToLastItem
        binding.rvItems.invalidateItemDecorations()
        adapter.animateTo(items)
        // Setting NONE after a load or reload clears any pending page lock.
        progress.state = ProgressDecoration.State.NONE
    }

    override fun updateEmptyView(enabled: Boolean) {
        emptyDecoration.text(R.string.no_data)
        // Removing first keeps at most one copy attached when true is passed repeatedly, and false
        // simply leaves it detached.
        binding.rvItems.removeItemDecoration(emptyDecoration)
        if (enabled) {
            binding.rvItems.addItemDecoration(emptyDecoration)
        }
    }

    private fun onScrollToLastItem(holder: RecyclerView.ViewHolder) {
        if (progress.state == ProgressDecoration.State.NONE && !binding.srlItems.isRefreshing) {
            // Skip paging when the list holds fewer than 20 items.
            if (binding.rvItems.adapter?.itemCount?.let { it < 20 } != true) {
                // With 15 items the check yields true and paging is skipped; with 20 or more
                // items, or with no adapter (null), it yields something other than true and the
                // next page is requested. END marks that request as in flight until init or
                // dismissProgress resets it.
                progress.state = ProgressDecoration.State.END
                // Invalidation is posted so it runs after the current callback returns rather than
                // inside it.
                binding.rvItems.post { binding.rvItems.invalidateItemDecorations() }
                presenter.loadNextPage()
            }
        }
    }

}
