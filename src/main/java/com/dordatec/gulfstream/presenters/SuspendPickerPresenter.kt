/*
 * Lets the user pick a date range that either changes the dates of an existing suspension or
 * creates a new one for the current agreement. The suspension id given at construction picks the
 * branch. confirmPeriod runs its server calls on the IO dispatcher inside the presenter scope,
 * asks the view to exit only when a call succeeds, and returns the job wrapped with ACTION
 * progress.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.controls.ProgressMode
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.suspensions.Period
import com.dordatec.gulfstream.models.suspensions.Reason
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.SuspensionService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.views.SuspendPickerView
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.presenterScope

class SuspendPickerPresenter(private val suspensionId: Int) : AppPresenter<SuspendPickerView>() {

    fun isEditMode(): Boolean {
        // An id of -1 means create mode; any other value, including 0, is treated as an existing
        // suspension to edit.
        return suspensionId != -1
    }

    fun confirmPeriod(start: Calendar?, end: Calendar?): Job {
        return launchHere(presenterScope) {
            // If either date is missing, the job ends without a server call and the view stays
            // open.
            if (start == null || end == null)
                return@launchHere

            if (isEditMode()) {
                // The reply is reduced to isSuccess on the IO thread, so only a boolean comes back
                // to the scope, and a failed change leaves the picker open.
                withContext(Dispatchers.IO) {
                    SuspensionService.changeDates(suspensionId,
                            Period(start, end))
                            .call<ApiResult<Any>>(this@SuspendPickerPresenter)
                            .isSuccess
                }.also {
                    if (it)
                        viewState.exit()
                }

                // This early return keeps edit mode from also creating a new suspension.
                return@launchHere
            }

            val reasons = withContext(Dispatchers.IO) {
                SuspensionService.reasons().call<ApiResult<Array<Reason>>>(
                        this@SuspendPickerPresenter).result()
            }

            // Fall back to an empty reason when the server marks none as default
            val reason = reasons?.firstOrNull { it.isDefault } ?: Reason()

            withContext(Dispatchers.IO) {
                // Creation is tied to the id of currentAgreement() at the moment of confirmation.
                SuspensionService.create(currentAgreement().id, Period(start, end), reason)
                                    .call<ApiResult<Any>>(this@SuspendPickerPresenter)
                                    .isSuccess

            }.also {
                    if (it)
                        viewState.exit()
                }
        }.withProgress(ProgressMode.ACTION)
    }
}
