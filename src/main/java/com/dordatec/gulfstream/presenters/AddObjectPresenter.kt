/*
 * Drives the screen where a contract number is entered: the text field and button view models are
 * handed to the view once, and later refreshes go through updateAll with a payload. onNextStep
 * validates the input, stores the trimmed number in Settings, then runs addObject on the IO
 * dispatcher and routes the reply to a confirmation screen, a message dialog or an error.
 * addSubUserProcess instead clears the stored number, reloads agreements and opens the agreements
 * screen. Both network paths show errors through the view and fall back to a generic message.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.briletec.requests.data.Cache
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.string
import com.briletec.utils.ReflectionUtils
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreements.AddObjectResult
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.server.AccessRequestsService
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.utils.AppUtils
import com.dordatec.gulfstream.viewmodels.ButtonViewModel
import com.dordatec.gulfstream.viewmodels.EditTextViewModel
import com.dordatec.gulfstream.views.AddObjectView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class AddObjectPresenter : BasePresenter<AddObjectView>() {

    val editTextViewModel = EditTextViewModel(string(R.string.enter_contract_number), isNumeric = true, maxLength = 144)
    private val buttonViewModel = ButtonViewModel(string(R.string.next))
    val viewModels = arrayListOf<Any>(editTextViewModel, buttonViewModel)

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.init(viewModels)
    }

    /**
     * The button spinner is switched on before validation, so every exit path, including the
     * validation failure, must switch it off again.
     */
    fun onNextStep(): Job = presenterScope.launchHere {
        buttonViewModel.progressIsActive = true
        viewState.updateAll(UiConstants.Payload.PROGRESS)

        // Whatever emptyValidateError returns is shown as the field error, and only a null or
        // empty value lets the flow continue.
        editTextViewModel.error = AppUtils.emptyValidateError(editTextViewModel.text)

        if (!editTextViewModel.error.isNullOrEmpty()) {
            buttonViewModel.progressIsActive = false
            viewState.updateAll(UiConstants.Payload.ALL)
            return@launchHere
        }

        viewState.closeKeyboard()

        // The trimmed value is what gets saved, and a null text is sent to the server as an empty
        // string.
        val contractNumber = editTextViewModel.text?.trim()
        Settings.lastContractNumber = contractNumber
        Settings.save()

        // join suspends until addObject's child job has finished, so the spinner is cleared only
        // after its reply has been handled.
        addObject(contractNumber ?: "").join()

        buttonViewModel.progressIsActive = false
        viewState.updateAll(UiConstants.Payload.ALL)
    }

    fun addSubUserProcess(): Job = presenterScope.launchHere {
        Settings.lastContractNumber = null
        Settings.save()
        loadAgreementsAndInit()
    }.withProgress(ProgressMode.ACTION)

    private fun loadAgreementsAndInit(): Job = presenterScope.launchHere {
        val apiResult = withContext(Dispatchers.IO) {
            val request = AgreementsService.agreements()
            request.cachingMode = Cache.REFRESH
            // The anonymous subclass keeps the generic response type for parsing
            request.call(
                this@AddObjectPresenter,
                object : ReflectionUtils.TypeReference<ApiResult<Agreements>>() {}.superType
            ).data as ApiResult<Agreements>?
        }
        when {
            // A successful reply with no data or no list navigates nowhere, and a blank server
            // message falls back to the common error text.
            apiResult?.isSuccess == true -> handleAndShowAgreementsScreen(apiResult.data?.agreements)
            else -> viewState.showError(apiResult?.msg.takeIf { !it.isNullOrEmpty() } ?: string(R.string.error_common))
        }
    }.withProgress(ProgressMode.ACTION)

    private fun handleAndShowAgreementsScreen(agreements: List<Agreement>?) {
        agreements ?: return

        // The list is sorted in place, so handleNewAgreements and the screen launch both see the
        // saved order.
        Agreements.sortByOrder(agreements as MutableList<Agreement>, Settings.agreementsOrder)
        Agreements.handleNewAgreements(agreements)

        viewState.startAgreementsActivity(agreements.isEmpty())
    }

    private fun addObject(contractNumber: String): Job = presenterScope.launchHere {
        val apiResult = withContext(Dispatchers.IO) {
            // The anonymous subclass keeps the generic response type for parsing
            AccessRequestsService.addObject(contractNumber).call(
                this@AddObjectPresenter,
                object : ReflectionUtils.TypeReference<ApiResult<AddObjectResult>>() {}.superType
            ).data as ApiResult<AddObjectResult>?
        }

        // A missing result and an unsuccessful one are handled alike.
        if (apiResult == null || !apiResult.isSuccess) {
            viewState.showError(apiResult?.msg.takeIf { !it.isNullOrEmpty() } ?: string(R.string.error_common))
            return@launchHere
        }

        val result = apiResult.data
        // If the reply is registered as a main user, the confirm screen opens and
        // hasAccessRequests stays unchanged.
        if (result?.isRegisteredAsMainUser == true) {
            viewState.showConfirmAddObjectScreen(result)
            return@launchHere
        }

        // This flag is saved even when the reply carries no data; the dialog appears only when it
        // does.
        Settings.hasAccessRequests = true
        Settings.save()

        result?.let {
            viewState.showMessageDialog(it)
        }
    }
}
