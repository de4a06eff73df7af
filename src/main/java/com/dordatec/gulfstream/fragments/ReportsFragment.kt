/*
 * Shows a paged list of reports, or of archived reports when the navigation argument says so, and
 * is fed by a Moxy presenter that pushes lists back through submitList. Scrolling to the last item
 * puts the footer progress decoration into its end state and asks the presenter for the next page.
 * Swipe-to-refresh reloads everything. Local broadcasts link this screen to others: one redraws
 * item badges and another triggers a re-fetch. The chat screen is opened with request code 36 and
 * the archive with 45, and a result carrying either code refreshes the current reports.
 */
package com.dordatec.gulfstream.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.navigation.findNavView
import com.briletec.navigation.navigateForResult
import com.briletec.navigation.setResult
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.decorations.EmptyDecoration
import com.briletec.ui.decorations.ProgressDecoration
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.ReportsAdapter
import com.dordatec.gulfstream.databinding.FragmentReportsBinding
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.reports.Report
import com.dordatec.gulfstream.models.reports.Reports
import com.dordatec.gulfstream.presenters.ReportsPresenter
import com.dordatec.gulfstream.screens.ChatReportActivity
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.ReportsHeaderViewModel
import com.dordatec.gulfstream.views.ReportsView
import kotlinx.coroutines.delay
import moxy.ktx.moxyPresenter
import moxy.viewstate.strategy.StateStrategyType

class ReportsFragment : ToolbarFragment2<FragmentReportsBinding>(R.layout.fragment_reports), ReportsView {

    /**
     * Built with the archive flag, so the same presenter type serves both the reports list and the
     * archive list.
     */
    private val presenter: ReportsPresenter by moxyPresenter { ReportsPresenter(isArchive) }

    /**
     * Footer progress indicator: the scroll listener sets it to END while a page loads, and
     * cancelProgress resets it to NONE.
     */
    private val progress = ProgressDecoration(30)

    /**
     * Read from the navigation arguments on every access rather than cached.
     */
    private val isArchive get() = args.isArchive

    private val args: ReportsFragmentArgs by navArgs()

    /**
     * Overridden only to attach the tagged strategy, so the view state keeps just the latest
     * progress command under TAG_PROGRESS.
     */
    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun showProgress(mode: ProgressMode) {
        super.showProgress(mode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebinds every item with the BADGE payload so only badges redraw; submitList on this
        // screen also sends this broadcast.
        receiver({ adapter.notifyItemRangeChanged(0, adapter.itemCount, UiConstants.Payload.BADGE) },
            "com.dordatec.gulfstream.ACTION_UPDATE_REPORT_BADGE")
        receiver({ roundedRefreshReports() }, "com.dordatec.gulfstream.ACTION_REFRESH_TICKETS")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.toolbar.setTitle(string(if (isArchive) R.string.archive else R.string.reports))
        // Assigned here because the adapter is only built once the activity exists.
        adapter = ReportsAdapter(null, ::onArchiveClick, ::onReportClick)
        binding.rvItems.addItemDecoration(progress)
        binding.rvItems.addItemDecoration(
            EmptyDecoration(requireContext(), R.layout.item_empty_reports).apply {
                textView(R.id.tv_message)
                setText(
                    string(
                        when {
                            // Missing VIEW_TICKETS access takes precedence, so even the archive
                            // shows the no-access message.
                            currentPanel().notSupport(OperationType.VIEW_TICKETS) -> R.string.no_access_to_reports
                            isArchive -> R.string.archive_is_empty
                            else -> R.string.you_have_no_reports
                        }
                    )
                )
            }
        )
        binding.rvItems.adapter = adapter
        binding.rvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A page is requested only when the last item has a laid-out holder, no swipe
                // refresh is running and the presenter reports further downloading is active.
                if (binding.rvItems.findViewHolderForAdapterPosition(adapter.itemCount - 1) != null
                        && !binding.srlItems.isRefreshing && presenter.downloadingIsActive) {
                    progress.setState(ProgressDecoration.State.END)
                    // Posted so the decorations are invalidated after the current scroll callback
                    // rather than during it.
                    binding.rvItems.post { binding.rvItems.invalidateItemDecorations() }
                    presenter.loadNextPage()
                }
            }
        })
        binding.srlItems.setOnRefreshListener { presenter.reloadReportsAndIndications() }
        // Creating reports is offered only on the main list and only when the panel supports
        // VIEW_TICKETS.
        if (!isArchive && currentPanel().support(OperationType.VIEW_TICKETS)) {
            binding.fabAddObject.visibility = View.VISIBLE
            binding.fabAddObject.setOnClickListener { onCreateReportClick() }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 36 comes back from the chat screen and 45 from the archive screen; both trigger a
        // refresh.
        if (requestCode == 36 || requestCode == 45) {
            lifecycleScope.launchUI { presenter.roundingUpdateCurrentReports() }
        }
    }

    override fun submitList(items: Reports?, headerViewModel: ReportsHeaderViewModel?) {
        // Decorations are redrawn first so the empty and progress decorations reflect the new
        // list.
        binding.rvItems.invalidateItemDecorations()
        cancelProgress()
        // Badge counts are stored and broadcast before the adapter receives the new items.
        saveBadgeCount()
        adapter.submitList(items?.listViewModels, headerViewModel)
    }

    override fun onNavigationClick() {
        // In the archive, back navigation pops with RESULT_OK and an empty bundle, so the screen
        // that opened it for a result gets a reply.
        if (isArchive) {
            setResult(bundle())
            findNavView()?.popWithResult(Activity.RESULT_OK)
        } else {
            super.onNavigationClick()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The call action is shown only when the panel supports MANAGE_TICKETS.
        if (currentPanel().support(OperationType.MANAGE_TICKETS)) inflater.inflate(R.menu.noir_call, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The superclass result is still returned after the call is handled.
        if (item.itemId == R.id.action_call) onCallUsClick()
        return super.onOptionsItemSelected(item)
    }

    override fun dismissProgress() {
        super.dismissProgress()
        // Stops the progress overlay from capturing taps once progress is dismissed.
        binding.progress.isClickable = false
    }

    override fun cancelProgress() {
        progress.setState(ProgressDecoration.State.NONE)
    }

    /**
     * Saves the presenter's badge count to Settings, then notifies listeners, including this
     * fragment's own badge receiver.
     */
    private fun saveBadgeCount() {
        Settings.badgeCounts = presenter.badgeCount()
        Settings.save()
        context?.sendLocalBroadcast("com.dordatec.gulfstream.ACTION_UPDATE_REPORT_BADGE")
    }

    private fun onArchiveClick() {
        // Request code 45 matches the check in onActivityResult.
        findNavController().navigateForResult(R.id.action_reports_to_archiveReports, 45)
    }

    private fun onReportClick(report: Report) {
        lifecycleScope.launchUI {
            // short pause before opening the chat screen
            delay(150)
            val bundle = bundle("model" to report)
            // Request code 36 matches the check in onActivityResult.
            showActivity(ChatReportActivity::class, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP, 36)
        }
    }

    private fun onCreateReportClick() {
        val bundle = bundle("isNewReport" to true)
        showActivity(ChatReportActivity::class, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP, 36)
    }

    private fun onCallUsClick() {
        val number = string(R.string.phone_number_reports)
        val intent = Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:$number"))
        startActivity(intent)
    }

    /**
     * Records before the update whether the first item was visible. If so, once the update job has
     * finished, it waits 300 ms and scrolls back to the top. A layout manager that is not linear
     * gives null, which never equals 0, so no scroll happens.
     */
    private fun roundedRefreshReports() {
        val lm = binding.rvItems.layoutManager as? LinearLayoutManager
        val hasTop = lm?.findFirstVisibleItemPosition() == 0
        lifecycleScope.launchHere {
            presenter.roundingUpdateCurrentReports().join()
            if (hasTop) {
                delay(300)
                binding.rvItems.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Also used by the badge receiver registered in onCreate.
     */
    lateinit var adapter: ReportsAdapter
}
