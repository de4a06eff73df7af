/*
 * Drives a card for creating, editing or cancelling a contract suspension. On first attach it
 * loads suspension reasons in the background and hands the model to the view. Each server call
 * runs on the IO dispatcher and, on success, triggers the matching proceed callback on the view.
 * Date picks change the model's period in place and recompute the remaining day budget, and a pick
 * that would overspend it is undone.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.dialogs.DateResult
import com.briletec.ui.utils.string
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.suspensions.Period
import com.dordatec.gulfstream.models.suspensions.Reason
import com.dordatec.gulfstream.models.suspensions.SuspenseContract
import com.dordatec.gulfstream.models.suspensions.SuspensionCardModel
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.SuspensionService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.utils.DateUtils
import com.dordatec.gulfstream.views.SuspensionCardView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope
import java.util.ArrayList
import java.util.Calendar

@InjectViewState
class SuspensionCardPresenter(days: Int, type: Int, data: SuspenseContract?) : AppPresenter<SuspensionCardView>() {
    private val model: SuspensionCardModel
    /**
     * Stays empty until loading returns a non-empty array, so hasContent is false until then.
     */
    private var reasons: List<Reason> = ArrayList()
    private var oldDaysDifference = 0

    /**
     * Falls back to a new Reason when no loaded reason is flagged as default or none are loaded.
     */
    val defaultReason: Reason
        get() = reasons.firstOrNull { it.isDefault } ?: Reason()

    override val hasContent: Boolean
        get() = reasons.isNotEmpty()

    init {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        // Without existing data, the period starts and ends tomorrow.
        val contract = data ?: SuspenseContract(period = Period(calendar, calendar))
        // For type 0, days 5 gives position 4; other types keep days unchanged.
        val position = if (type == 0) days - 1 else days
        model = SuspensionCardModel(position, type, contract)
        // Only type 1 credits back the days the existing suspension already uses; other types
        // start from 0.
        oldDaysDifference = if (type == 1) model.data.daysDifference ?: 0 else 0
    }

    /**
     * Recomputed from the current period on every read, so it reflects in-place edits made by
     * pickDate.
     */
    private val daysDifference: Int?
        get() = DateUtils.getDaysDifference(DateUtils.dateOnlyToCalendar(model.data.period?.from), DateUtils.dateOnlyToCalendar(model.data.period?.to))

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadReasons()
        viewState.init(model)
    }

    private fun loadReasons(): Job = presenterScope.launchUI {
        val loaded: Array<Reason>? = withContext(Dispatchers.IO) {
            SuspensionService.reasons().call<ApiResult<Array<Reason>>>(this@SuspensionCardPresenter).result()
        }
        loaded?.let {
            // A null or empty result leaves the previous list in place.
            if (it.isNotEmpty()) reasons = it.toMutableList()
        }
    }.withProgress()

    fun removeSuspension(id: Int): Job = presenterScope.launchUI {
        if (withContext(Dispatchers.IO) { SuspensionService.cancel(id).call<ApiResult<Any>>(this@SuspensionCardPresenter).isSuccess }) {
            viewState.cancelProceed()
        }
    }.withProgress(ProgressMode.ACTION)

    fun addSuspension(agreementId: Int, period: Period, reason: Reason): Job = presenterScope.launchUI {
        if (withContext(Dispatchers.IO) {
                    // Because && short-circuits, create is only sent after validatePeriod
                    // succeeds.
                    SuspensionService.validatePeriod(agreementId, period).call<ApiResult<Any>>(this@SuspensionCardPresenter).isSuccess &&
                            SuspensionService.create(agreementId, period, reason).call<ApiResult<Any>>(this@SuspensionCardPresenter).isSuccess
                }) viewState.createProceed()
    }.withProgress(ProgressMode.ACTION)

    fun saveChanges(suspensionId: Int, newPeriod: Period): Job = presenterScope.launchUI {
        if (withContext(Dispatchers.IO) { SuspensionService.changeDates(suspensionId, newPeriod).call<ApiResult<Any>>(this@SuspensionCardPresenter).isSuccess })
            viewState.changeProceed()
    }.withProgress(ProgressMode.ACTION)

    fun cancelSuspension(suspensionId: Int, newPeriod: Period): Job = presenterScope.launchUI {
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        // Mutates the caller's Period, setting its end to tomorrow before sending it.
        newPeriod.apply { to = DateUtils.toDateFormat(tomorrow) }
        if (withContext(Dispatchers.IO) { SuspensionService.changeDates(suspensionId, newPeriod).call<ApiResult<Any>>(this@SuspensionCardPresenter).isSuccess })
            viewState.changeProceed()
    }.withProgress(ProgressMode.ACTION)

    fun buildDialogMessage(startDate: String, endDate: String) =
            string(R.string.want_suspend_contract, DateUtils.convertDateFormatTo(startDate, string(R.string.day_month_year_format)), DateUtils.convertDateFormatTo(endDate, string(R.string.day_month_year_format)))

    fun pickDate(date: DateResult?, days: Int, isFrom: Boolean) {
        if (date == null) return
        // Kept so that a rejected pick can be restored.
        val oldValue = if (isFrom) model.data.period?.from else model.data.period?.to
        if (isFrom) model.data.period?.from = DateUtils.toDateFormat(date.calendar) else model.data.period?.to = DateUtils.toDateFormat(date.calendar)
        // With oldDaysDifference 3 and days 10, a new difference of 14 gives -1, so the pick is
        // reverted. The !! throws if the difference is null.
        if (oldDaysDifference + days - daysDifference!! < 0) {
            if (isFrom) model.data.period?.from = oldValue else model.data.period?.to = oldValue
            viewState.showPickError()
            return
        }
        // A start later than the current end pulls the end onto the start, giving a one-day
        // period.
        if (isFrom && date.calendar.after(DateUtils.dateOnlyToCalendar(model.data.period?.to)))
            model.data.period?.to = model.data.period?.from
        // Stores the remaining budget: with 3 and 10 and a difference of 12, days becomes 1.
        model.days = oldDaysDifference + days - daysDifference!!
        viewState.init(model)
    }
}
