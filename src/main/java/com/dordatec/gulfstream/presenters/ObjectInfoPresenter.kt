/*
 * Drives a screen for editing an agreement's main object: intercom code, phone, pet and vacuum
 * cleaner flag. On first attach it builds view models in display order, loading the animal list on
 * the IO dispatcher, and passes them to the view. The save button is added only when the panel
 * allows changing agreement details. On save it checks whether any field changed and validates the
 * phone, then writes the values into the main object and sends the whole agreement. If saving
 * fails, it puts back the starting copy.
 */
package com.dordatec.gulfstream.presenters

import android.app.Activity
import android.text.InputType
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.agreements.AgreementEdit
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.utils.Item
import com.dordatec.gulfstream.models.utils.Items
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.ReferenceService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.utils.AppUtils
import com.dordatec.gulfstream.utils.equalsStrWithNullOrEmpty
import com.dordatec.gulfstream.utils.phoneformatters.CombinePhoneFormatter
import com.dordatec.gulfstream.viewmodels.ButtonViewModel
import com.dordatec.gulfstream.viewmodels.EditTextViewModel
import com.dordatec.gulfstream.viewmodels.ExposedEditTextViewModel
import com.dordatec.gulfstream.views.ObjectInfoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class ObjectInfoPresenter(var agreement: Agreement?) : AppPresenter<ObjectInfoView>() {

    /**
     * Snapshot taken at construction, before any edit, so a failed save can restore the original
     * values; null when there is no agreement or main object.
     */
    private val startMainObject = agreement?.mainObject?.copy()

    /**
     * Ordered list handed to the view; the order of the add calls sets the display order.
     */
    private var viewModels = mutableListOf<Any>()
    /**
     * Stays null until the animal list loads; if that load yields null, the pet field is never
     * shown and save writes a null animal.
     */
    private var animalsViewModel: ExposedEditTextViewModel? = null
    private val intercomViewModel: EditTextViewModel
    private val phoneViewModel: EditTextViewModel
    private val vacuumCleanerViewModel: ExposedEditTextViewModel
    private val btnViewModel: ButtonViewModel

    /**
     * Evaluated on each access, so edit rights follow the current panel at the moment each view
     * model is built.
     */
    private val isModifySupports: Boolean
        get() = currentPanel().support(OperationType.CHANGE_AGREEMENT_DETAILS)

    /**
     * These models are built eagerly so save and change detection can use them even if the screen
     * was never populated.
     */
    init {
        intercomViewModel = EditTextViewModel(
            string(R.string.intercom_code),
            agreement?.mainObject?.intercomCode,
            isModifySupports,
            inputType = InputType.TYPE_CLASS_NUMBER
        )
        phoneViewModel = EditTextViewModel(
            string(R.string.object_phone),
            agreement?.mainObject?.phone,
            isModifySupports,
            inputType = InputType.TYPE_CLASS_PHONE,
            textWatcher = CombinePhoneFormatter()
        )
        vacuumCleanerViewModel = initVacuumCleanerViewModel()
        btnViewModel = ButtonViewModel(string(R.string.save))
    }

    // region --------------------------------- Base ------------------------------------------------

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Without a main object no fields are built and the view never receives init.
        if (agreement?.mainObject == null) return
        initModels()
    }

    // endregion

    // region ---------------------------------- Other ----------------------------------------------

    fun onSaveClick(): Job = presenterScope.launchHere {
        // Unchanged content just closes the screen without a server call.
        if (!contentWasEdit()) {
            viewState.exit()
            return@launchHere
        }

        // An invalid phone leaves its error text on phoneViewModel; updateAll redraws so the error
        // shows.
        if (validatePhone().not()) {
            viewState.updateAll()
            return@launchHere
        }

        // Each early return below resets this flag so the button stops showing progress.
        btnViewModel.progressIsActive = true
        viewState.onBtnProgress()

        val mainObject = agreement?.mainObject
        if (mainObject == null) {
            btnViewModel.progressIsActive = false
            viewState.onBtnProgress()
            return@launchHere
        }

        // Edits are written straight into the agreement's main object, which is why the failure
        // path restores the snapshot.
        mainObject.apply {
            intercomCode = intercomViewModel.text
            phone = phoneViewModel.text
            animal = animalsViewModel?.getCurrentItemFromName()
            // Stored as true only when the chosen text equals the localized yes string.
            hasVacuumCleaner = vacuumCleanerViewModel.currentValue == string(R.string.yes)
        }


        val agr = agreement
        if (agr == null) {
            btnViewModel.progressIsActive = false
            viewState.onBtnProgress()
            return@launchHere
        }

        val agreementEdit = AgreementEdit(agr).apply { this.owner = null }
        // The request goes to currentAgreement().id; a null result counts as failure, the same as
        // isSuccess false.
        val res = withContext(Dispatchers.IO) {
            AgreementsService.setAgreement(currentAgreement().id, agreementEdit)
                .call<ApiResult<Any>>(this@ObjectInfoPresenter).data
        }

        if (res?.isSuccess == true) {
            viewState.exit(Activity.RESULT_OK)
            return@launchHere
        }

        // Saving failed: put the unedited copy of the main object back
        if (startMainObject != null) {
            agreement?.objects?.removeAt(0)
            // A copy is inserted so the snapshot stays untouched for any later failed save.
            agreement?.objects?.add(0, startMainObject.copy())
        }
        btnViewModel.progressIsActive = false
        viewState.onBtnProgress()
    }

    fun contentWasEdit(): Boolean {
        // Any of the four fields differing counts as an edit; the string fields are compared
        // through equalsStrWithNullOrEmpty rather than plain equality.
        if (!equalsStrWithNullOrEmpty(agreement?.mainObject?.intercomCode, intercomViewModel.text) ||
            !equalsStrWithNullOrEmpty(agreement?.mainObject?.phone, phoneViewModel.text) ||
            !equalsStrWithNullOrEmpty(animalsViewModel?.getCurrentItemFromName()?.name, agreement?.mainObject?.animal?.name) ||
            vacuumCleanerWasEdit()
        ) return true

        return false
    }

    // endregion

    // region ---------------------------------- Obj models -----------------------------------------

    private fun initModels() = presenterScope.launchHere {
        addTexts()
        // Joined so the pet and vacuum fields are added before the button and before init hands
        // the list to the view.
        addExposedText().join()
        // Without the button the view only shows the fields.
        if (isModifySupports) viewModels.add(btnViewModel)
        viewState.init(viewModels)
    }.withProgress()

    private fun addTexts() = presenterScope.launchHere {
        // The address field is always built disabled, regardless of edit rights.
        viewModels.add(
            EditTextViewModel(
                string(R.string.target_address),
                agreement?.mainObject?.address,
                false
            )
        )
        viewModels.add(intercomViewModel)
        viewModels.add(phoneViewModel)
    }

    private fun addExposedText() = presenterScope.launchHere {
        addAnimals().join()
        viewModels.add(vacuumCleanerViewModel)
    }

    private fun addAnimals() = presenterScope.launchHere {
        val animals = withContext(Dispatchers.IO) {
            ReferenceService.animals().call<ApiResult<Items>>(this@ObjectInfoPresenter).result()
        }
        // A null lookup result skips the pet field entirely.
        if (animals == null) return@launchHere

        // Initial text is the current pet's name, or blank when there is none.
        animalsViewModel = ExposedEditTextViewModel(
            string(R.string.home_animal),
            agreement?.mainObject?.animal?.name ?: "",
            animals as ArrayList<Item>,
            isEnabled = isModifySupports
        )
        viewModels.add(animalsViewModel ?: return@launchHere)
    }


    private fun initVacuumCleanerViewModel(): ExposedEditTextViewModel {
        // A missing object or flag reads as false, so the field starts at no.
        val hasVacuumCleaner = agreement?.mainObject?.hasVacuumCleaner ?: false
        return ExposedEditTextViewModel(
            string(R.string.vacuum_cleaner),
            string(if (hasVacuumCleaner) R.string.yes else R.string.no),
            arrayListOf(
                Item(1, string(R.string.yes)),
                Item(0, string(R.string.no))
            ),
            isEnabled = isModifySupports
        )
    }

    private fun vacuumCleanerWasEdit(): Boolean {
        val hasVacuumCleaner = agreement?.mainObject?.hasVacuumCleaner ?: false

        // Compares the chosen text with the text matching the stored flag: for example, stored
        // true with no selected gives true, and a null current value never counts as an edit.
        return if (hasVacuumCleaner) vacuumCleanerViewModel.currentValue.let {
            it != null && !it.equals(string(R.string.yes))
        }
        else vacuumCleanerViewModel.currentValue.let {
            it != null && !it.equals(string(R.string.no))
        }
    }

    /**
     * Only numbers starting with +7 go through russianPhoneValidate; any other text, including
     * empty, gets an empty error and passes. Returns true when the resulting error is null or
     * empty.
     */
    private fun validatePhone() = (phoneViewModel.text ?: "").let {
        phoneViewModel.error = if (it.startsWith("+7")) AppUtils.russianPhoneValidate(it)
            else ""

        phoneViewModel.error.isNullOrEmpty()
    }

    // endregion
}
