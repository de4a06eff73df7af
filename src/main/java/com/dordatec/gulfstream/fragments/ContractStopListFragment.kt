/*
 * Shows a paged list of contract suspensions for one of two tabs, picked by the "type" argument,
 * and lets the user edit or cancel each one. The Moxy presenter owns the items and drives the
 * screen through ContractStopListView: init fills the list, updateEmptyView toggles the
 * placeholder, initHeader sets the header, and the progress callbacks show loading. Editing opens
 * SuspendPickerActivity with request code 30 and reloads on RESULT_OK. Cancelling goes through an
 * AlertFragment whose result comes back as a broadcast and is matched by tag. Reaching the last
 * item loads the next page, and the progress decoration's state keeps two page loads from running
 * at once.
 */
package com.dordatec.gulfstream.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.decorations.DividerDecoration
import com.briletec.ui.decorations.EmptyDecoration
import com.briletec.ui.decorations.ProgressDecoration
import com.briletec.ui.decorations.ProgressDecoration.State.END
import com.briletec.ui.decorations.ProgressDecoration.State.NONE
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.dpToPx
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.ContractStopAdapter
import com.dordatec.gulfstream.databinding.FragmentContractStopListBinding
import com.dordatec.gulfstream.models.suspensions.SuspenseContract
import com.dordatec.gulfstream.models.suspensions.SuspensionHeaderModel
import com.dordatec.gulfstream.presenters.ContractStopListPresenter
import com.dordatec.gulfstream.screens.SuspendPickerActivity
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.views.ContractStopListView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.min

class ContractStopListFragment : ToolbarFragment2<FragmentContractStopListBinding>(R.layout.fragment_contract_stop_list), ContractStopListView {

    @InjectPresenter
    lateinit var presenter: ContractStopListPresenter
    private lateinit var adapter: ContractStopAdapter
    private lateinit var emptyDecoration: EmptyDecoration
    /**
     * Footer spinner whose state doubles as the paging lock: END while a page is loading, NONE
     * otherwise.
     */
    private val progress = ProgressDecoration(30)

    @ProvidePresenter
    fun providePresenter() = ContractStopListPresenter(type)

    /**
     * A missing argument gives 0; type also sets the alert tag and the divider sides.
     */
    private val type get() = arguments?.getInt("type") ?: 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        adapter = ContractStopAdapter(
            requireContext(),
            mutableListOf(),
            ::onEditClick
        ) {
            activity?.showDialog(
                AlertFragment::class,
                AlertFragment.args(messageRes = R.string.du_you_want_to_cancel_suspension, positiveRes = R.string.yes, negativeRes = R.string.no, editable = true, cancelable = true).apply {
                    // The clicked model rides in the alert arguments so onAlertResult can read it
                    // back from the result Intent.
                    putSerializable("model", it)
                }, TAG_CANCEL + type // both tabs hear every alert: the tag names the asking one
            )
        }

        // Alert results arrive as broadcasts on this action, so every alert is heard here and
        // onAlertResult filters by tag.
        receiver({ onAlertResult(AlertResult.fromIntent(it), it) }, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")

        emptyDecoration = EmptyDecoration(requireContext(), R.layout.contract_stop_empty_view, R.id.tv_empty, gravity = Gravity.TOP)

        binding.rvItems.run {
            addItemDecoration(progress)
            addItemDecoration(emptyDecoration)
            addItemDecoration(
                DividerDecoration(
                    requireContext(),
                    colorRes = R.color.gray4,
                    dy = 12f.dpToPx(),
                    sidesFlags = if (type == 0) 5 else 7
                )
            )

            adapter = this@ContractStopListFragment.adapter
        }

        binding.srlItems.setOnRefreshListener {
            presenter.reloadAll()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 30 is the request code used in onEditClick; only a confirmed pick reloads, and backing
        // out of the picker leaves the list as it is.
        if (requestCode == 30 && resultCode == Activity.RESULT_OK) presenter.reloadAll()
    }

    private fun onEditClick(model: SuspenseContract) {
        // The periods of all other contracts become disabled ranges so a new period can't overlap
        // them; the edited contract is left out so its own period stays selectable. Items without
        // a period are dropped.
        val disabledRanges = presenter.items
            .filter { it.id != model.id }
            .mapNotNull { it.period }
            .map { it.fromMillis to it.toMillis }
            .toHashSet()

        // The earliest selectable day is tomorrow in GMT, and the latest is tomorrow plus five
        // years.
        val minDate = Calendar.getInstance(TimeZone.getTimeZone("GMT")).apply { add(Calendar.DATE, 1) }.timeInMillis
        val maxDate = Calendar.getInstance(TimeZone.getTimeZone("GMT")).apply {
            add(Calendar.DATE, 1)
            add(Calendar.YEAR, 5)
        }.timeInMillis

        // A suspension already in force keeps its start fixed; a null state counts as not running.
        val isRunning = model.state?.isSuspended ?: false

        val period = model.period

        // "min" drops to the existing start if that is earlier than tomorrow, so a running
        // period's past start stays in range. For example, a start of yesterday makes min
        // yesterday. With no period, Long.MAX_VALUE lets tomorrow win.
        val args = bundle(
            "id" to model.id,
            "min" to min(minDate, period?.fromMillis ?: Long.MAX_VALUE),
            "max" to maxDate,
            "disablePeriods" to disabledRanges,
            "selectionStart" to period?.fromMillis,
            "selectionEnd" to period?.toMillis,
            "fixedStart" to isRunning
        )

        showActivity(SuspendPickerActivity::class, args, Intent.FLAG_ACTIVITY_CLEAR_TOP, 30)
    }

    override fun showProgress(mode: ProgressMode) {
        // While a page loads (END), the footer spinner already shows progress, so the generic
        // indicator is skipped.
        if (progress.state != END) {
            super.showProgress(mode)
        }
    }

    override fun dismissProgress() {
        super.dismissProgress()
        // Setting NONE releases the paging lock; the invalidate redraws the list without the
        // footer.
        progress.state = NONE
        binding.rvItems.invalidateItemDecorations()
    }

    override fun init(items: List<SuspenseContract>) {
        // The last-item listener is attached only when data arrives, so paging can't start before
        // the first load.
        adapter.setOnScrollToLastItem(::onScrollToLastItem)
        binding.rvItems.invalidateItemDecorations()
        adapter.animateTo(items)
        progress.state = NONE
    }

    override fun updateEmptyView(enabled: Boolean) {
        emptyDecoration.text(R.string.empty_stops)
        // Removing first keeps the decoration from being added twice on repeated enabled calls.
        binding.rvItems.removeItemDecoration(emptyDecoration)
        if (enabled) binding.rvItems.addItemDecoration(emptyDecoration)
    }

    override fun initHeader(header: SuspensionHeaderModel) {
        adapter.setHeader(header)
        adapter.notifyHeaderChanged(UiConstants.Payload.ALL)
    }

    private fun onAlertResult(result: AlertResult?, data: Intent?) {
        result ?: return
        data ?: return
        if (result.tag == TAG_CANCEL + type) {
            // Only result id -1 cancels; other ids and a missing model do nothing.
            if (result.id == -1) presenter.cancelSuspension(data.getObject("model") as SuspenseContract? ?: return)
        }
    }

    private fun onScrollToLastItem(holder: RecyclerView.ViewHolder) {
        // Paging starts only when no page is loading, no refresh is running and the list has at
        // least 10 items, since a shorter list is taken as complete. A null adapter passes this
        // check.
        if (progress.state == NONE && !binding.srlItems.isRefreshing && binding.rvItems.adapter.let { it == null || it.itemCount >= 10 }) {
            progress.state = END
            // The invalidation is posted because RecyclerView rejects invalidateItemDecorations
            // during a layout or scroll, which is when this callback runs.
            binding.rvItems.post { binding.rvItems.invalidateItemDecorations() }
            presenter.loadNextPage()
        }
    }

    companion object {
        /**
         * The type is appended to this tag, for example "TAG_CANCEL0", so each tab answers only
         * its own alert.
         */
        private const val TAG_CANCEL = "TAG_CANCEL"
    }
}
