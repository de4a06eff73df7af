/*
 * Drives the screen that confirms adding an object with a code sent by SMS. On first attach it
 * hands the view four view models and starts a countdown. Later actions change those same view
 * models and then ask the view to redraw with a payload that names what changed. Confirming checks
 * the typed code, verifies it on the IO dispatcher, and then either opens the object-name screen
 * or shows an error. Requesting a new code resends it and restarts the countdown.
 */
package com.dordatec.gulfstream.presenters

import android.text.InputType
import com.briletec.mvp.BasePresenter
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.agreements.AddObjectResult
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.server.AccessRequestsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.utils.AppUtils
import com.dordatec.gulfstream.viewmodels.ButtonViewModel
import com.dordatec.gulfstream.viewmodels.EditTextViewModel
import com.dordatec.gulfstream.viewmodels.objects.AddObjectTextViewModel
import com.dordatec.gulfstream.viewmodels.objects.SmsCodeViewModel
import com.dordatec.gulfstream.views.ConfirmAddObjectView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class ConfirmAddObjectPresenter(
    private val addObjectResult: AddObjectResult?
) : BasePresenter<ConfirmAddObjectView>() {

    /**
     * If the result or its main user data is missing, the prompt is built with an empty phone
     * number.
     */
    private val textViewModel = AddObjectTextViewModel(
        string(
            R.string.enter_code_from_number,
            addObjectResult?.mainUserData?.phone ?: ""
        )
    )
    private val editTextViewModel =
        EditTextViewModel(
            string(R.string.code_from_sms),
            isEnabled = true,
            inputType = InputType.TYPE_CLASS_NUMBER
        )
    private val buttonViewModel = ButtonViewModel(string(R.string.continue_title))
    private val smsCodeViewModel = SmsCodeViewModel(60)

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.init(
            arrayListOf(
                textViewModel,
                editTextViewModel,
                buttonViewModel,
                smsCodeViewModel
            )
        )

        // The countdown starts once, when the first view attaches, and not on later reattachments.
        startTimer()
    }

    fun onConfirmClick(): Job = presenterScope.launchHere {
        // Without an object id the click is ignored and the view is not updated.
        val objectId = addObjectResult?.id ?: return@launchHere
        val code = editTextViewModel.text ?: ""

        editTextViewModel.error = AppUtils.emptyValidateError(code)
        // A non-empty validation error stops before any request and redraws everything so the
        // message shows.
        if (!editTextViewModel.error.isNullOrEmpty()) {
            viewState.update(UiConstants.Payload.ALL)
            return@launchHere
        }

        buttonViewModel.progressIsActive = true
        viewState.update(UiConstants.Payload.PROGRESS)

        val res = withContext(Dispatchers.IO) {
            AccessRequestsService.verifyObject(objectId, code)
                .call<ApiResult<Agreement>>(this@ConfirmAddObjectPresenter).data
        }
        // A success carrying null data opens nothing, but progress is still cleared below.
        if (res?.isSuccess == true) {
            res.data?.let { data -> viewState.showObjectNameScreen(data) }
        } else {
            // An empty server message falls back to the common error text.
            editTextViewModel.error =
                res?.msg?.takeIf { it.isNotEmpty() } ?: string(R.string.error_common)
        }

        buttonViewModel.progressIsActive = false
        viewState.update(UiConstants.Payload.ALL)
    }

    fun getNewCode(): Job = presenterScope.launchHere {
        val objectId = addObjectResult?.id ?: return@launchHere

        val res = withContext(Dispatchers.IO) {
            AccessRequestsService.resend(objectId).call<ApiResult<Any?>>(
                this@ConfirmAddObjectPresenter
            ).data
        }
        // Only a successful resend restarts the countdown; a failure shows an error message rather
        // than a field error.
        if (res?.isSuccess == true) {
            startTimer()
        } else {
            viewState.showError(res?.msg?.takeIf { it.isNotEmpty() } ?: string(R.string.error_common))
        }
    }.withProgress(ProgressMode.ACTION)

    private fun startTimer(): Job = presenterScope.launchHere {
        smsCodeViewModel.timerIsActive = true
        smsCodeViewModel.remainTime = smsCodeViewModel.timeInSecond
        // The view is updated before each decrement, so with a start of 60 it shows 60 down to 1
        // about 950 ms apart. The final update below then shows 0 with the timer inactive.
        while (smsCodeViewModel.remainTime > 0) {
            viewState.update(UiConstants.Payload.TIMER)
            smsCodeViewModel.remainTime--
            delay(950L)
        }
        smsCodeViewModel.timerIsActive = false
        viewState.update(UiConstants.Payload.TIMER)
    }
}
