/*
 * Drives a dialog for choosing an engineer visit slot for a ticket. On first attach it fetches
 * possible visit days from EngineerService on the IO dispatcher and builds day view models. It
 * then either disables every day with a busy message or selects the first day that has times. Day
 * and time picks set isChecked flags on the shared viewModel and refresh the view. Confirming
 * merges the chosen day with the slot's clock times, posts chat messages, waits, then submits the
 * plan and closes the view on success.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.reports.DatePeriod
import com.dordatec.gulfstream.models.reports.PlannedDateModel
import com.dordatec.gulfstream.models.reports.TimePeriod
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.EngineerService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.viewmodels.report.EngineerVisitDialogViewModel
import com.dordatec.gulfstream.viewmodels.reports.VisitDayViewModel
import com.dordatec.gulfstream.viewmodels.reports.VisitTimeViewModel
import com.dordatec.gulfstream.views.EngineerVisitView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import moxy.presenterScope

class EngineerVisitPresenter(
    private var ticketCode: Int,
    private val isChangeDate: Boolean?
) : AppPresenter<EngineerVisitView>() {

    /**
     * Single state object that every method mutates and hands to viewState.init; the selection
     * lives in the isChecked flags of its day and time models.
     */
    var viewModel = EngineerVisitDialogViewModel(ticketCode)

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadData()
    }

    private fun loadData() = presenterScope.launchHere {
        // Called before the request so the view shows the model while the fetch runs.
        viewState.init(viewModel)
        withContext(Dispatchers.IO) {
            EngineerService.possibleVisits(ticketCode).call<ApiResult<Array<DatePeriod>>>(this@EngineerVisitPresenter).data
        }.let { response ->
            with(response) {
                if (this?.isSuccess() == true) {
                    viewModel.isProcess = false
                    // Null data becomes an empty list, which the check below treats as having no
                    // times, so the busy message is shown.
                    viewModel.visitsViewModels = ArrayList(data?.map { VisitDayViewModel(it) }.orEmpty())
                    viewState.init(viewModel)

                    // True when no day has any time slot, and also when there are no days at all.
                    if (viewModel.visitsViewModels.none { it.timesViewModels.isNotEmpty() }) {
                        viewModel.visitsViewModels.forEach { it.isClickable = false }
                        viewState.updateEmptyMsg(string(R.string.all_specialists_are_busy_two_week))
                    } else {
                        // If no day reports hasTimes, nothing is selected and only the day list is
                        // refreshed.
                        viewModel.visitsViewModels.firstOrNull { it.hasTimes }?.run {
                            setCurrentDayAndAnimateTimesFrom(this)
                        } ?: run {
                            viewState.updateDays()
                        }
                    }
                } else {
                    viewModel.isProcess = false
                    // The server message is used only when it is non-empty; otherwise the generic
                    // error text is shown.
                    viewState.showError(this?.msg.takeIf { !it.isNullOrEmpty() } ?: string(R.string.error_common))
                    viewState.init(viewModel)
                }
            }
        }
    }

    fun onConfirmClick() = presenterScope.launchHere {
        val calendar = Calendar.getInstance()
        // If no day is selected, no time is selected, or a bound fails to parse, the coroutine
        // returns without sending anything.
        calendar.timeInMillis = viewModel.currentDay?.dayDate?.time ?: return@launchHere
        val timeFrom = Calendar.getInstance()
        timeFrom.timeInMillis =
            SimpleDateFormat(string(R.string.hh_mm_ss_date_fromat), Locale.getDefault()).parse(viewModel.currentDay?.currentTime?.timePeriod?.from
                ?: return@launchHere)?.time ?: return@launchHere
        val timeTo = Calendar.getInstance()
        timeTo.timeInMillis =
            SimpleDateFormat(string(R.string.hh_mm_ss_date_fromat), Locale.getDefault()).parse(viewModel.currentDay?.currentTime?.timePeriod?.to
                ?: return@launchHere)?.time ?: return@launchHere
        // Apply the chosen visit hours to the selected day
        calendar.set(Calendar.HOUR_OF_DAY, timeFrom[Calendar.HOUR_OF_DAY])
        // Only the time-of-day fields are copied, so the date part of the parsed value is dropped.
        // If from parses to 09:30, dateFrom is the selected day at 09:30:00.000.
        calendar.set(Calendar.MINUTE, timeFrom[Calendar.MINUTE])
        calendar.set(Calendar.SECOND, timeFrom[Calendar.SECOND])
        calendar.set(Calendar.MILLISECOND, timeFrom[Calendar.MILLISECOND])
        val dateFrom = calendar.timeInMillis
        // The same calendar is reused, and all four fields are overwritten, so dateTo falls on the
        // same day as dateFrom.
        calendar.set(Calendar.HOUR_OF_DAY, timeTo[Calendar.HOUR_OF_DAY])
        calendar.set(Calendar.MINUTE, timeTo[Calendar.MINUTE])
        calendar.set(Calendar.SECOND, timeTo[Calendar.SECOND])
        calendar.set(Calendar.MILLISECOND, timeTo[Calendar.MILLISECOND])
        val dateTo = calendar.timeInMillis
        val format = string(R.string.year_month_day_time_format_with_t)
        val from = SimpleDateFormat(format, Locale.getDefault()).format(dateFrom)
        val to = SimpleDateFormat(format, Locale.getDefault()).format(dateTo)

        // The chat messages go out before the request and whatever its result; planVisit runs
        // after the one-second delay.
        sendConfirmMessageToChat()
        delay(1000)
        withContext(Dispatchers.IO) {
            EngineerService.planVisit(PlannedDateModel(ticketCode, TimePeriod(from, to))).call<ApiResult<Any>>(this@EngineerVisitPresenter).data
        }.let { response ->
            if (response?.isSuccess() == true) {
                // On failure nothing is shown and the dialog stays open.
                viewState.exit()
            }
        }
    }.withProgress(ProgressMode.ACTION)

    fun setCurrentDayAndAnimateTimesFrom(dateViewModel: VisitDayViewModel) {
        viewModel.visitsViewModels.forEach {
            it.timesViewModels.forEach { time -> time.isChecked = false }
            // Clears time picks on every day, so switching days never leaves a time checked; only
            // the day equal to the argument is marked.
            it.isChecked = dateViewModel == it
        }
        viewState.init(viewModel)
        viewState.updateDays()
    }

    fun setCurrentTimeAndUpdateItems(timeViewModel: VisitTimeViewModel) {
        viewModel.visitsViewModels
            .firstOrNull { it.isChecked }?.timesViewModels?.run {
                forEach { it.isChecked = it == timeViewModel }
                viewState.updateTimes()
            }
    }

    private fun sendConfirmMessageToChat() {
        viewModel.currentDay?.run {
            // A null isChangeDate is treated as false.
            viewState.sendMessageToChat(if (isChangeDate == true) string(R.string.change_time) else string(R.string.planned_visit))
            val date = dateFormatted
            val timeFrom = currentTime?.fromFormatted
            val timeTo = currentTime?.toFormatted
            // The detail line is sent only when the date and both times are formatted. It runs in
            // its own coroutine 200 ms later, so it follows the header and this method does not
            // wait for it.
            if (date != null && timeFrom != null && timeTo != null) {
                val message = string(R.string.visit_date, date, timeFrom, timeTo)
                presenterScope.launchUI {
                    delay(200)
                    viewState.sendMessageToChat(message)
                }
            }
        }
    }
}
