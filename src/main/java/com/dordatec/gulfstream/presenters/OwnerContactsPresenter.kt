/*
 * Edits an agreement owner's name, email and three phone numbers through view models, and saves
 * them to the server. On first attach, the view gets the models in display order, plus a save
 * button when the current panel supports changing agreement details. On save, nothing is sent
 * unless some text differs from the owner. Otherwise the phones are validated, the texts are
 * written into the owner, and the agreement is sent on the IO dispatcher. Success closes with
 * RESULT_OK, and failure restores an owner rebuilt from the snapshot taken at construction.
 */
package com.dordatec.gulfstream.presenters

import android.app.Activity
import android.text.InputType

import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.Owner
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.agreements.AgreementEdit
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.utils.AppUtils
import com.dordatec.gulfstream.utils.equalsStrWithNullOrEmpty
import com.dordatec.gulfstream.utils.phoneformatters.CombinePhoneFormatter
import com.dordatec.gulfstream.viewmodels.ButtonViewModel
import com.dordatec.gulfstream.viewmodels.EditTextViewModel
import com.dordatec.gulfstream.views.OwnerContactsView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

import moxy.InjectViewState
import moxy.presenterScope

/**
 * A null agreement leaves every field empty, and saving then only toggles the button progress.
 */
@InjectViewState
class OwnerContactsPresenter(
    var agreement: Agreement?
) : AppPresenter<OwnerContactsView>() {

    private val owner: Owner?
        get() = agreement?.owner

    /**
     * The failure path rebuilds the owner from this snapshot, because the edited texts are written
     * into the live owner before the request is sent.
     */
    private val startOwner: Owner = Owner(owner)

    /**
     * This is re-evaluated on each access: the view models below read it once at construction, and
     * initViewModels reads it again on first attach.
     */
    private val isModifySupports: Boolean get() = currentPanel().support(OperationType.CHANGE_AGREEMENT_DETAILS)

    private val nameViewModel = EditTextViewModel(string(R.string.client), owner?.name)
    private val emailViewModel = EditTextViewModel(string(R.string.email), owner?.email, isModifySupports, inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
    private val mobilePhoneViewModel = EditTextViewModel(string(R.string.mobile_phone), owner?.mobilePhone, isModifySupports, inputType = InputType.TYPE_CLASS_PHONE, textWatcher = CombinePhoneFormatter())
    private val homePhoneViewModel = EditTextViewModel(string(R.string.home_phone), owner?.homePhone, isModifySupports, inputType = InputType.TYPE_CLASS_PHONE, textWatcher = CombinePhoneFormatter())
    private val workPhoneViewModel = EditTextViewModel(string(R.string.work_phone), owner?.workPhone, isModifySupports, inputType = InputType.TYPE_CLASS_PHONE, textWatcher = CombinePhoneFormatter())

    private val btnViewModel: ButtonViewModel = ButtonViewModel(string(R.string.save))

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        initViewModels()
    }

    fun onSaveClick() {
        if (!ownerWasEdited) {
            viewState.exit()
            return
        }
        setAgreementAndExit()
    }

    /**
     * The list order is the order the view receives, and on panels without change support the view
     * gets no button model.
     */
    private fun initViewModels() = with(ArrayList<Any>()) {
        add(nameViewModel)
        add(emailViewModel)
        add(mobilePhoneViewModel)
        add(homePhoneViewModel)
        add(workPhoneViewModel)
        if (isModifySupports) {
            add(btnViewModel)
        }
        viewState.init(this)
    }

    private fun setAgreementAndExit(): Job = presenterScope.launchHere {
        // validatePhone has already set the errors, so refreshing the view is enough to show them.
        if (!validatePhone()) {
            viewState.updateAll()
        } else {
            btnViewModel.progressIsActive = true
            viewState.onBtnProgress()
            // The owner is changed in place, so until the failure path restores the snapshot,
            // ownerWasEdited compares against these new values.
            owner?.run {
                name = nameViewModel.text
                email = emailViewModel.text
                mobilePhone = mobilePhoneViewModel.text
                homePhone = homePhoneViewModel.text
                workPhone = workPhoneViewModel.text
            }
            agreement?.let {
                val agrEdit = AgreementEdit(it)
                val res = withContext(Dispatchers.IO) {
                    // The id comes from currentAgreement(), while the body is built from this
                    // presenter's agreement.
                    AgreementsService.setAgreement(currentAgreement().id, agrEdit).call(this@OwnerContactsPresenter, ApiResultTypeReference().superType).data as ApiResult<Any?>?
                }
                btnViewModel.progressIsActive = false
                viewState.onBtnProgress()
                // A null result counts as a failure.
                if (res?.isSuccess == true) {
                    viewState.exit(Activity.RESULT_OK)
                    return@launchHere
                }
                // saving failed: restore the original contacts
                agreement?.owner = Owner(startOwner)
                btnViewModel.progressIsActive = false
                viewState.onBtnProgress()
            } ?: run {
                btnViewModel.progressIsActive = false
                viewState.onBtnProgress()
            }
        }
    }

    /**
     * This is true when any of the five texts differs from the owner's value as judged by
     * equalsStrWithNullOrEmpty, and with a null owner each text is compared with null.
     */
    val ownerWasEdited: Boolean
        get() = !(equalsStrWithNullOrEmpty(nameViewModel.text, owner?.name) &&
                equalsStrWithNullOrEmpty(emailViewModel.text, owner?.email) &&
                equalsStrWithNullOrEmpty(mobilePhoneViewModel.text, owner?.mobilePhone) &&
                equalsStrWithNullOrEmpty(homePhoneViewModel.text, owner?.homePhone) &&
                equalsStrWithNullOrEmpty(workPhoneViewModel.text, owner?.workPhone))

    /**
     * Only numbers starting with +7 are checked, with AppUtils.russianPhoneValidate's result
     * stored as the error. Any other text gets an empty error, and a null text is treated as
     * empty. All three errors are set before the pass/fail result, so every field shows a current
     * message.
     */
    private fun validatePhone(): Boolean {
        listOf(mobilePhoneViewModel, homePhoneViewModel, workPhoneViewModel).forEach {
            val phone = it.text ?: ""
            val error = if (phone.startsWith("+7")) {
                AppUtils.russianPhoneValidate(phone)
            } else {
                ""
            }
            it.error = error
        }

        return listOf(mobilePhoneViewModel, homePhoneViewModel, workPhoneViewModel).all {
            it.error.isNullOrEmpty()
        }
    }
}
