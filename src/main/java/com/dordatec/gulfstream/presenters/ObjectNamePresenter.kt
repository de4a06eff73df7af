/*
 * Lets the user enter a name for an agreement's object, sends that name to the agreements service,
 * and then moves on with a refreshed agreement list. The presenter builds a text view model, an
 * input field and a button, and passes them to the view once it first attaches. Tapping continue
 * validates the trimmed input, shows progress, runs the rename call off the main thread, updates
 * the local agreement and cached copy, and waits for the refreshed list to be loaded.
 */
package com.dordatec.gulfstream.presenters

import android.text.InputType
import com.briletec.mvp.BasePresenter
import com.briletec.requests.data.Cache
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.AgreementsData
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreementFor
import com.dordatec.gulfstream.models.allAgreements
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.utils.AppUtils
import com.dordatec.gulfstream.viewmodels.ButtonViewModel
import com.dordatec.gulfstream.viewmodels.EditTextViewModel
import com.dordatec.gulfstream.viewmodels.objects.AddObjectTextViewModel
import com.dordatec.gulfstream.views.ObjectNameView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class ObjectNamePresenter(val agreement: Agreement?) : BasePresenter<ObjectNameView>() {

    private val textViewModel = AddObjectTextViewModel(string(R.string.enter_object_name))
    /**
     * Input length is capped by the configured maximum system name length from Settings.config.
     */
    private val editTextViewModel = EditTextViewModel(string(R.string.object_name), null, true, InputType.TYPE_CLASS_TEXT, null, string(R.string.name_will_be_displayed)).also { it.maxLength = Settings.config.maxSystemNameLength }
    private val buttonViewModel = ButtonViewModel(string(R.string.continue_title))

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.init(arrayListOf(textViewModel, editTextViewModel, buttonViewModel))
    }

    fun onNextClick() = presenterScope.launchHere {
        // A null field becomes an empty string, and trimming means whitespace-only input reaches
        // the validator empty.
        val text = editTextViewModel.text?.trim()?.toString() ?: ""
        editTextViewModel.error = AppUtils.emptyValidateError(text)

        // Any validation message stops the flow before the network call, and the full payload
        // redraws the field with its error.
        if (!editTextViewModel.error.isNullOrEmpty()) {
            viewState.update(UiConstants.Payload.ALL)
            return@launchHere
        }

        buttonViewModel.progressIsActive = true
        viewState.update(UiConstants.Payload.PROGRESS)
        viewState.closeKeyboard()

        // With no agreement, id -1 is used for both the service call and the cache lookup.
        val id = agreement?.id ?: -1
        val apiResult = withContext(Dispatchers.IO) { AgreementsService.changeName(id, text).call<ApiResult<Any>>(this@ObjectNamePresenter) }
        if (apiResult.isSuccess) {
            // reset last contract number
            Settings.lastContractNumber = null
            Settings.save()
            agreement?.shortName = text
            val cachedAgreement = agreementFor(id)
            // The cached entry takes shortName, which equals the entered text unless agreement is
            // null, in which case it gets null.
            cachedAgreement.name = agreement?.shortName
            allAgreements().save()

            // Joining keeps the progress indicator active until the refreshed list has been
            // handled.
            contracts().join()
        }
        // Reached on both success and failure, so progress is always cleared.
        buttonViewModel.progressIsActive = false
        viewState.update(UiConstants.Payload.PROGRESS)
        viewState.closeKeyboard()
    }

    fun contracts() = presenterScope.launchHere {
        val apiResult = withContext(Dispatchers.IO) {
            // The list is requested with Cache.REFRESH caching mode, and only the payload's data
            // is kept.
            AgreementsService.agreements().apply { cachingMode = Cache.REFRESH }.call<ApiResult<Agreements>>(this@ObjectNamePresenter).data
        }

        // A null result counts as failure and falls through to the generic error text.
        if (apiResult?.isSuccess == true) {
            handleAndShowNextScreen(apiResult.data?.agreements)
        } else {
            if (apiResult?.msg?.isNotEmpty() == true) {
                viewState.showError(apiResult.msg)
            } else {
                viewState.showError(string(R.string.error_common))
            }
        }
    }

    private fun handleAndShowNextScreen(agreements: List<Agreement>?) {
        agreements ?: return
        // The list is cast to MutableList and sorted in place by the saved agreement order before
        // the view receives it.
        Agreements.sortByOrder(agreements as MutableList<Agreement>, Settings.agreementsOrder)
        Agreements.handleNewAgreements(agreements)
        viewState.processAgreement(agreements)
    }

    fun initFromCacheAndShowNextScreen() = presenterScope.launchHere {
        // Waits for the cache load to finish before showing the root screen.
        AgreementsData.initFromCache().join()
        viewState.showRootScreen()
    }
}
