package com.dordatec.gulfstream.presenters

import android.util.SparseIntArray
import com.briletec.mvp.BasePresenter
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.UserAgreementIndications
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.reports.Report
import com.dordatec.gulfstream.models.reports.Reports
import com.dordatec.gulfstream.server.IndicationsService
import com.dordatec.gulfstream.server.TicketsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.viewmodels.ReportViewModel
import com.dordatec.gulfstream.viewmodels.ReportsHeaderViewModel
import com.dordatec.gulfstream.views.ReportsView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

/**
 * The current object's tickets, a page at a time: the open ones, or the closed ones for the archive
 * ([isArchive]). The open list has a header whose mark tells that the archive holds unread replies.
 */
@InjectViewState
class ReportsPresenter(private val isArchive: Boolean) : BasePresenter<ReportsView>() {

    companion object {
        const val PAGE_SIZE = 20

        /** Ticket states as the server's stateId filter knows them. */
        const val STATE_OPEN = 1
        const val STATE_CLOSED = 2
    }

    private val reports = ArrayList<Report>()

    /** The number of the last page loaded; 0 before the first. */
    private var page = 0

    /** False once a page came back short, i.e. the list end is reached. */
    private var hasMorePages = true

    private var loading = false

    private var headerViewModel: ReportsHeaderViewModel? = if (isArchive) null else ReportsHeaderViewModel()

    /** Whether scrolling to the list end may load another page. */
    val downloadingIsActive: Boolean
        get() = hasMorePages && !loading && reports.isNotEmpty()

    override val hasContent: Boolean
        get() = reports.isNotEmpty()

    private val stateId get() = if (isArchive) STATE_CLOSED else STATE_OPEN

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        reloadReportsAndIndications()
    }

    /**
     * Loads the first page again, and the object's unread counts (the menu badge and the archive
     * mark).
     */
    fun reloadReportsAndIndications() = presenterScope.launchUI {
        loading = true
        val loaded = withContext(Dispatchers.IO) { loadPage(1, PAGE_SIZE) }
        loading = false
        if (loaded != null) {
            reports.clear()
            reports.addAll(loaded)
            page = 1
            hasMorePages = loaded.size >= PAGE_SIZE
        }
        loadIndications()
        submit()
    }.withProgress()

    fun loadNextPage() = presenterScope.launchUI {
        if (loading || !hasMorePages) return@launchUI
        loading = true
        val loaded = withContext(Dispatchers.IO) { loadPage(page + 1, PAGE_SIZE) }
        loading = false
        if (loaded != null) {
            page++
            hasMorePages = loaded.size >= PAGE_SIZE
            // A ticket may have moved up a page since the last load; it is kept once.
            reports.addAll(loaded.filter { new -> reports.none { it.id == new.id } })
        }
        submit()
    }

    /**
     * Reloads as many tickets as are shown now (whole pages), so the list is fresh and keeps its
     * length and scroll position.
     */
    fun roundingUpdateCurrentReports() = presenterScope.launchUI {
        val pages = page.coerceAtLeast(1)
        val loaded = withContext(Dispatchers.IO) { loadPage(1, pages * PAGE_SIZE) }
        if (loaded != null) {
            reports.clear()
            reports.addAll(loaded)
            hasMorePages = loaded.size >= pages * PAGE_SIZE
            page = pages
        }
        loadIndications()
        submit()
    }

    /** The unread replies of each ticket shown, by ticket id. */
    fun badgeCount(): SparseIntArray = SparseIntArray().apply {
        reports.forEach { put(it.id, it.unreadMessagesCount) }
    }

    private suspend fun loadPage(pageNumber: Int, pageSize: Int): Array<Report>? =
        TicketsService.tickets(currentAgreement().id, stateId, pageNumber, pageSize)
            .call<ApiResult<Array<Report>>>(this).result()

    private suspend fun loadIndications() {
        val agreement = currentAgreement()
        val indications = withContext(Dispatchers.IO) {
            IndicationsService.indications(agreement.id)
                .call<ApiResult<Array<UserAgreementIndications>>>(null).result()
        }?.firstOrNull { it.userAgreementId == agreement.id } ?: return
        agreement.reportsBadgeCount = indications.unreadRepliesNumber
        Settings.save()
        headerViewModel?.hasUnreadArchiveMessages = indications.unreadClosedRepliesNumber > 0
    }

    private fun submit() {
        viewState.submitList(Reports(reports.map { ReportViewModel(it.copy()) }), headerViewModel?.copy())
    }
}
