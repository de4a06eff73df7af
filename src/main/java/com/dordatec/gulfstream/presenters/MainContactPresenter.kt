/*
 * Runs the screen for editing one contact of an agreement. The contact is the financier when
 * isFinancialOwner is set, otherwise the primary contact. On first attach it gives the view three
 * text-field models, plus a save button if the current panel allows changing agreement details.
 * Saving writes the field texts into the contact, sends the whole agreement to AgreementsService,
 * then exits with RESULT_OK or restores the values captured at construction.
 */
package com.dordatec.gulfstream.presenters

import android.app.Activity
import com.briletec.ui.utils.string
import com.briletec.utils.ReflectionUtils
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Contact
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.currentPanel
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
import com.dordatec.gulfstream.views.MainContactView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class MainContactPresenter(var agreement: Agreement?, var isFinancialOwner: Boolean) : AppPresenter<MainContactView>() {

    /**
     * Re-read on every call, so it follows whatever agreement and flag are currently set on the
     * presenter's public properties.
     */
    private fun getContact() = if (isFinancialOwner) agreement?.financier else agreement?.primaryContact
    /**
     * Captured once at construction, and copied back into the live contact by setAgreementAndExit
     * when a save fails.
     */
    private val startContact = Contact(getContact())

    private fun isModifySupports() = currentPanel().support(OperationType.CHANGE_AGREEMENT_DETAILS)
    private val btnViewModel = ButtonViewModel(string(R.string.save))
    private var nameViewModel = EditTextViewModel(string(R.string.client), getContact()?.name, isModifySupports(), 1)
    private var emailViewModel = EditTextViewModel(string(R.string.email), getContact()?.email, isModifySupports(), 32)
    private var phoneViewModel = EditTextViewModel(string(R.string.phone), getContact()?.phone, isModifySupports(), 3,
            CombinePhoneFormatter())

    /**
     * True when any field's text differs from the contact's stored value, and onSaveClick relies
     * on it to skip the server call for an unchanged form.
     */
    fun getUserWasEdited() = !equalsStrWithNullOrEmpty(getContact()?.name, nameViewModel.text)
            || !equalsStrWithNullOrEmpty(getContact()?.email, emailViewModel.text)
            || !equalsStrWithNullOrEmpty(getContact()?.phone, phoneViewModel.text)

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        initViewModels()
    }

    fun onSaveClick() {
        if (!getUserWasEdited()) viewState.exit()
        else setAgreementAndExit()
    }

    /**
     * An invalid phone stops the save here, before any contact field or progress state is changed,
     * and updateAll lets the view show the error.
     */
    private fun setAgreementAndExit(): Job = presenterScope.launchHere {

        if (!validatePhone()) {
            viewState.updateAll()
            return@launchHere
        }

        // The new values go into the agreement's own contact before AgreementEdit is built from
        // it, so the request carries them.
        btnViewModel.progressIsActive = true
        getContact()?.name = nameViewModel.text
        getContact()?.email = emailViewModel.text
        getContact()?.phone = phoneViewModel.text
        viewState.onBtnProgress()

        agreement?.let {
            val edit = AgreementEdit(it)
            edit.owner = null

            // Keep both contacts identical when the agreement uses the same person for both roles
            if (agreement?.primaryEqualsFinancier() == true)
                if (isFinancialOwner) edit.primaryContact = edit.financier
                else edit.financier = edit.primaryContact

            // The request runs on the IO dispatcher, and a null data payload is handled below the
            // same way as an unsuccessful result.
            val result = withContext(Dispatchers.IO) {
                AgreementsService.setAgreement(currentAgreement().id, edit)
                        .call<ApiResult<Any>>(this@MainContactPresenter, object : ReflectionUtils.TypeReference<ApiResult<Any>>() {}
                                .superType).data
            }

            if (result?.isSuccess == true) viewState.exit(Activity.RESULT_OK)
            else {
                // Rolls the in-memory contact back, so a failed save leaves the agreement as it
                // was before.
                getContact()?.name = startContact.name
                getContact()?.email = startContact.email
                getContact()?.phone = startContact.phone
                btnViewModel.progressIsActive = false
                viewState.onBtnProgress()
            }
        } ?: let {
            btnViewModel.progressIsActive = false
            viewState.onBtnProgress()
        }
    }

    private fun initViewModels() {
        with(mutableListOf<Any>()) {
            clear()
            // The view receives the fields in the order name, email, phone, with the button last
            // when present.
            add(nameViewModel)
            add(emailViewModel)
            add(phoneViewModel)

            if (isModifySupports()) add(btnViewModel)

            viewState.init(this)
        }
    }

    private fun validatePhone(): Boolean {
        val phone: String = phoneViewModel.text ?: ""
        // Only numbers starting with +7 go through russianPhoneValidate. Any other text, including
        // an empty or null field, gets an empty error and passes, so a number starting with 8 is
        // accepted unchecked.
        phoneViewModel.error =
                if (phone.startsWith("+7")) AppUtils.russianPhoneValidate(phone)
                else ""

        return phoneViewModel.error.isNullOrEmpty()
    }
}
