/*
 * Edits, adds or deletes one authorised person of the current agreement. Three text fields, plus a
 * save button when the panel permits changes, are built at construction and handed to the view on
 * first attach. Saving runs in a fixed order. An unchanged form closes at once. Otherwise every
 * field is validated, then add or update is sent on the IO dispatcher. The screen closes with
 * RESULT_OK only on success.
 */
package com.dordatec.gulfstream.presenters

import android.app.Activity
import android.text.InputType
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.authpersons.AuthPerson
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.AuthPersonsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.utils.AppUtils
import com.dordatec.gulfstream.utils.equalsStrWithNullOrEmpty
import com.dordatec.gulfstream.utils.phoneformatters.CombinePhoneFormatter
import com.dordatec.gulfstream.viewmodels.ButtonViewModel
import com.dordatec.gulfstream.viewmodels.EditTextViewModel
import com.dordatec.gulfstream.views.AuthPersonView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

/**
 * One authorised person: a new one when [person] is null. [maxIndex] is the last place in the call
 * order the person may take (the list's size, one more for a new person).
 */
@InjectViewState
class AuthPersonPresenter(private val person: AuthPerson?, maxIndex: Int) : AppPresenter<AuthPersonView>() {

    /**
     * A list size of zero or less still leaves one allowed place, so 1..maxIndex is never empty;
     * e.g. 0 becomes 1.
     */
    private val maxIndex = if (maxIndex < 1) 1 else maxIndex

    /**
     * Read from the current panel on every access, while the field view models below capture it
     * once, at construction.
     */
    private val canChange: Boolean
        get() = currentPanel().support(OperationType.CHANGE_SECURE_OBJECT_CONTACTS)

    private val canReorder: Boolean
        get() = currentPanel().support(OperationType.REORDER_SECURE_OBJECT_CONTACTS)

    private val nameViewModel = EditTextViewModel(string(R.string.client), person?.name, canChange,
        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
    private val phoneViewModel = EditTextViewModel(string(R.string.phone), person?.phone, canChange,
        InputType.TYPE_CLASS_PHONE, CombinePhoneFormatter())
    // A new person goes to the end of the order unless another place is typed.
    private val indexViewModel = EditTextViewModel(string(R.string.auth_person_index),
        (person?.index ?: this.maxIndex).toString(), canChange && canReorder, InputType.TYPE_CLASS_NUMBER,
        helpText = string(R.string.auth_person_index_help, this.maxIndex))
    private val btnViewModel = ButtonViewModel(string(R.string.save))

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The flag passed to init is true only for an existing person the panel lets change.
        val items = arrayListOf<Any>(nameViewModel, phoneViewModel, indexViewModel)
        if (canChange) items.add(btnViewModel)
        viewState.init(items, person != null && canChange)
    }

    /**
     * A new person always counts as edited. Name and phone are compared untrimmed, but the index
     * as trimmed text, so typing 03 for place 3 counts as a change.
     */
    val wasEdited: Boolean
        get() = person == null ||
                !equalsStrWithNullOrEmpty(nameViewModel.text, person.name) ||
                !equalsStrWithNullOrEmpty(phoneViewModel.text, person.phone) ||
                indexViewModel.text?.trim() != person.index.toString()

    fun onSaveClick() = presenterScope.launchHere {
        // Nothing changed: the screen closes without a request.
        if (!wasEdited) {
            viewState.exit(Activity.RESULT_CANCELED)
            return@launchHere
        }
        // Redrawing every field makes the errors set by validate appear.
        if (!validate()) {
            viewState.updateAll()
            return@launchHere
        }
        // validate has already proved the index parses, so the !! and toInt hold here; a new
        // person is sent with id 0.
        val edited = AuthPerson(person?.id ?: 0, nameViewModel.text?.trim(), phoneViewModel.text?.trim(),
            indexViewModel.text!!.trim().toInt())
        // Progress shows on the button only and is cleared once the request returns.
        btnViewModel.progressIsActive = true
        viewState.onBtnProgress()
        val result = withContext(Dispatchers.IO) {
            val request = if (person == null) AuthPersonsService.add(currentAgreement().id, edited)
            else AuthPersonsService.update(currentAgreement().id, edited)
            request.call<ApiResult<Any>>(this@AuthPersonPresenter).data
        }
        btnViewModel.progressIsActive = false
        viewState.onBtnProgress()
        // Any other result leaves the form open with the typed values.
        if (result?.isSuccess == true) viewState.exit(Activity.RESULT_OK)
    }

    fun onDeleteConfirmed() = presenterScope.launchHere {
        // A new person has nothing to delete, so the job ends without a request.
        val id = person?.id ?: return@launchHere
        val result = withContext(Dispatchers.IO) {
            AuthPersonsService.delete(currentAgreement().id, id).call<ApiResult<Any>>(this@AuthPersonPresenter).data
        }
        if (result?.isSuccess == true) viewState.exit(Activity.RESULT_OK)
    }.withProgress(ProgressMode.ACTION)

    /**
     * The name must be given, the phone given and, for a Russian number, of 10 digits, and the place
     * in the order a number from 1 to maxIndex. Every field gets its error before the answer.
     */
    private fun validate(): Boolean {
        nameViewModel.error = AppUtils.emptyValidateError(nameViewModel.text?.trim())
        val phone = phoneViewModel.text?.trim() ?: ""
        phoneViewModel.error = AppUtils.emptyValidateError(phone)
            ?: if (phone.startsWith("+7")) AppUtils.russianPhoneValidate(phone) else null
        val index = indexViewModel.text?.trim()?.toIntOrNull()
        // E.g. with maxIndex 4, the texts 0, 5 or abc get the error, while 4 passes.
        indexViewModel.error = if (index == null || index !in 1..maxIndex)
            string(R.string.auth_person_index_error, maxIndex) else null
        return listOf(nameViewModel, phoneViewModel, indexViewModel).all { it.error.isNullOrEmpty() }
    }
}
